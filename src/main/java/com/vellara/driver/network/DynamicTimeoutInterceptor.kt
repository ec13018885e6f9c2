/*
 * Reads a Timeout annotation from the Retrofit service method behind each request and, when its
 * value is positive, applies that many seconds as connect, read and write timeout for this call
 * alone. Otherwise the request proceeds with the client's own timeouts.
 */
package com.vellara.driver.network

import app.network.Timeout
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.util.concurrent.TimeUnit

class DynamicTimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val tag = request.tag(Invocation::class.java)
            // Requests not created by Retrofit carry no Invocation tag, and methods without the
            // annotation give null, so both fall back to 0.
            val timeout = tag?.method()?.getAnnotation(Timeout::class.java)?.timeout ?: 0
            if (timeout > 0) {
                return chain.withConnectTimeout(timeout, TimeUnit.SECONDS)
                    .withReadTimeout(timeout, TimeUnit.SECONDS)
                    .withWriteTimeout(timeout, TimeUnit.SECONDS)
                    .proceed(request)
            }
        } catch (e: IOException) {
            // IOExceptions are rethrown so callers still see network failures; any other exception
            // is printed and control falls through to the plain proceed below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(request)
    }
}
