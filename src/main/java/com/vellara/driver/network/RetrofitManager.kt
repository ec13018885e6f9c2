/*
 * Builds the app's single Retrofit instance from the inherited OkHttp client, Constants.BASE_URL,
 * Gson conversion and RxJava3 call adapters. The instance is created lazily, under a lock, on
 * first access to instance.
 */
package com.vellara.driver.network

import com.vellara.driver.config.Constants
import com.vellara.driver.model.DriverManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitManager private constructor() : HttpInterceptor(){

    val retrofit: Retrofit

    init {
        // This must run before client is read; client!! throws if client is still null at that
        // point.
        setHttpInterceptor()
        retrofit = Retrofit.Builder()
            .client(client!!)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    companion object {
        private const val TAG = "RetrofitManager"
        val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitManager()
        }

        val instance: RetrofitManager by instanceLazy
    }

    override fun getToken(): String {
        // A null token yields an empty string instead of failing.
        return DriverManager.token.value ?: ""
    }

}
