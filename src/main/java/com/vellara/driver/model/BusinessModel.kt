package com.vellara.driver.model

import app.network.ErrorHandlingObserver
import app.util.AppUtils
import com.vellara.driver.service.UploadAudioCallback
import com.vellara.driver.viewmodel.ActivityListCallback
import com.vellara.driver.viewmodel.OrderHallDetailCallback2
import com.vellara.driver.viewmodel.OrderTrackCallback
import com.vellara.driver.viewmodel.OrderWithServiceListCallback
import com.vellara.driver.viewmodel.PaymentResultCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 业务接口
 */
class BusinessModel : AppUtils() {

    companion object {

        /**
         * Shared instance, built once under a lock on first access. RetrofitServiceFactory(0) sets
         * service before returning it.
         */
        val serviceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, RetrofitServiceFactory(0))
    }

    /**
     * Set only by RetrofitServiceFactory. A BusinessModel built directly throws
     * UninitializedPropertyAccessException on first use.
     */
    lateinit var service: RetrofitService

    /**
     * All fetch methods here pass 3 as the retry argument to subscribeWithRetry.
     */
    fun fetchActivityList(params: LinkedHashMap<String, Any?>, callback: ActivityListCallback) {
        subscribeWithRetry(service.getActivityList(params), callback, 3)
    }

    fun fetchGrabResult(orderId: String, callback: OrderHallDetailCallback2) {
        subscribeWithRetry(service.getGrabResult(orderId), callback, 3)
    }

    fun fetchOrderDetail(params: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver) {
        subscribeWithRetry(service.getOrderDetail(params), callback, 3)
    }

    fun fetchOrderHallDetail(params: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver) {
        subscribeWithRetry(service.getOrderHallDetail(params), callback, 3)
    }

    fun fetchPaymentResult(orderId: String, callback: PaymentResultCallback) {
        subscribeWithRetry(service.getPaymentResult(orderId), callback, 3)
    }

    fun fetchTrace(params: LinkedHashMap<String, Any?>, callback: OrderTrackCallback) {
        subscribeWithRetry(service.getTrace(params), callback, 3)
    }

    fun fetchOrderWithServiceList(orderId: Long, callback: OrderWithServiceListCallback) {
        subscribeWithRetry(service.orderWithServiceList(orderId), callback, 3)
    }

    /**
     * The order id goes as a text/plain part. The file goes under form field "file", with the full
     * path as its filename.
     */
    fun uploadAudioFile(orderId: Long, filePath: String, callback: UploadAudioCallback) {
        val requestBodyId = orderId.toString().toRequestBody("text/plain".toMediaType())
        // The file is read when the body is written, so a missing path fails at send time, not
        // here.
        val requestBodyFile = File(filePath).asRequestBody("multipart/form-data".toMediaType())
        val multipartBody = MultipartBody.Part.createFormData("file", filePath, requestBodyFile)
        subscribeWithRetry(
            service.uploadAudioFileV1(requestBodyId, multipartBody),
            callback,
            3
        )
    }
}
