/*
 * Wraps the heartbeat and the front-end error report for a single lazily built instance.
 * RetrofitServiceFactory(1) creates that instance and assigns service. submitFrontErrorInfo packs
 * a message into a map and launches an ApiDispatchTask for it rather than subscribing itself.
 */
package com.vellara.driver.model

import app.logging.Logs
import app.util.AppUtils
import com.vellara.driver.bean.HeartbeatV2Bean
import com.vellara.driver.bean.ResponseBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 公共接口
 */
class CommonModel : AppUtils() {

    companion object {

        val serviceLazy: CommonModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitServiceFactory(1).invoke() as CommonModel }
    }

    lateinit var service: RetrofitService

    fun submitFrontErrorInfo(tag: String, errorInfo: String) {
        val error = LinkedHashMap<String, Any>()
        // Joins tag and message with a full-width colon; e.g. tag "Map" and "no route" give
        // "Map：no route".
        error["errorInfo"] = "${tag}：${errorInfo}"
        error["source"] = "2"
        Logs.withTag("v").log(3, "submitDriverFrontErrorInfo-------params ${error}")
        launchInScope(
            ApiDispatchTask(
                this@CommonModel,
                error,
                2
            )
        )
    }

    /**
     * The heartbeat path begins with "/", so Retrofit resolves it from the host root and drops any
     * path in the base URL. The relative error path is appended to the base URL instead.
     */
    interface RetrofitService {
        /**
         * The heartbeat: the driver's state and location; the answer carries what changed for
         * the driver. HeaderInterceptor sends it to the host of the base URL.
         */
        @POST("/api/rest/v2/heartbeat/heartbeatLog")
        fun heartbeatLog(@Body requestBody: RequestBody): Observable<HeartbeatV2Bean>

        @POST("rest/common/submitDriverFrontErrorInfo")
        fun submitDriverFrontErrorInfo(@Body requestBody: RequestBody): Observable<ResponseBean>
    }
}
