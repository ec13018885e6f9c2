package com.vellara.driver.network

import app.network.HeaderInterceptor
import app.network.TimeoutInterceptor
import app.network.TokenCookieJar
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the app's one OkHttp client: the token cookie, the device and trace headers, and the
 * per-method time-outs.
 */
abstract class HttpInterceptor {

    var client: OkHttpClient? = null

    fun setHttpInterceptor() {
        client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cookieJar(TokenCookieJar())
            .addInterceptor(HeaderInterceptor(this))
            .addInterceptor(TimeoutInterceptor())
            .addInterceptor(DynamicTimeoutInterceptor())
            .build()
    }

    abstract fun getToken(): String
}
