/*
 * Provides one shared client for the order, activity and payment endpoints. Each public method
 * passes its arguments to a RetrofitService endpoint and hands the Observable and a typed observer
 * to subscribeWithRetry from AppUtils. The instance comes from RetrofitServiceFactory(0), which
 * assigns service; until that assignment, every method throws because service is lateinit. GET
 * endpoints take parameters as a query map, POST endpoints take a body from buildRequestBody, and
 * the audio upload takes multipart parts. orderPushCompleted alone goes through ApiCallTask2 and
 * launchInScope.
 */
package com.vellara.driver.model

import app.util.AppUtils
import com.vellara.driver.bean.OrderCountResponse
import com.vellara.driver.bean.ActivityResponseBean
import com.vellara.driver.bean.BannerResponseBean
import com.vellara.driver.bean.CancelPolicyBean
import com.vellara.driver.bean.DriverCancelOrderBean
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.GrabOrderBean
import com.vellara.driver.bean.GrabOrderResponse
import com.vellara.driver.bean.HeatmapsResponse
import com.vellara.driver.bean.InvitationActivityDetailBean
import com.vellara.driver.bean.OrderConfirmListBean
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.bean.OrderPayStateBean
import com.vellara.driver.bean.OrderPushCompletedRequest
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.bean.TraceLocationBean
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import java.io.File

/**
 * 业务接口
 */
class BusinessModel : AppUtils() {

    companion object {

        /**
         * Created on first access under a lock, so concurrent first callers all get the same
         * instance. The cast holds because serviceType 0 makes the factory return a BusinessModel
         * with service already set.
         */
        val serviceLazy: BusinessModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitServiceFactory(0).invoke() as BusinessModel }

        /**
         * Returns that same lazily built instance. A BusinessModel constructed directly keeps
         * service unset until something assigns it.
         */
        fun getInstance(): BusinessModel {
            return serviceLazy
        }
    }

    /**
     * Must be assigned before any method below runs; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: RetrofitService

    /**
     * The map becomes query parameters. The `in` variance on the callback lets an observer of a
     * supertype, such as Observer<Any>, receive the ActivityResponseBean.
     */
    fun fetchActivityList(params: LinkedHashMap<String, Any?>, callback: Observer<in ActivityResponseBean>) {
        subscribeWithRetry(service.getActivityList(params), callback, 3)
    }

    fun fetchGrabResult(orderId: String, callback: Observer<in DriverOrderBean>) {
        subscribeWithRetry(service.getGrabResult(orderId), callback, 3)
    }

    /**
     * Takes a LinkedHashMap, while getOrderDetail below takes any Map. Both reach the same GET
     * endpoint with the same observer type.
     */
    fun fetchOrderDetail(params: LinkedHashMap<String, Any?>, callback: Observer<in DriverOrderBean>) {
        subscribeWithRetry(service.getOrderDetail(params), callback, 3)
    }

    fun fetchOrderHallDetail(params: LinkedHashMap<String, Any?>, callback: Observer<in OrderHallBean>) {
        subscribeWithRetry(service.getOrderHallDetail(params), callback, 3)
    }

    fun fetchPaymentResult(orderId: String, callback: Observer<in OrderPayStateBean>) {
        subscribeWithRetry(service.getPaymentResult(orderId), callback, 3)
    }

    fun fetchTrace(params: LinkedHashMap<String, Any?>, callback: Observer<in TraceLocationBean>) {
        subscribeWithRetry(service.getTrace(params), callback, 3)
    }

    /**
     * The Long is placed into the {driverId} path segment of orderWithServiceList.
     */
    fun fetchOrderWithServiceList(orderId: Long, callback: Observer<in OrderConfirmListBean>) {
        subscribeWithRetry(service.orderWithServiceList(orderId), callback, 3)
    }

    /**
     * Sends the recording as two multipart parts: the order id as a text/plain part named orderId,
     * and the file as a part named file.
     */
    fun uploadAudioFile(orderId: Long, filePath: String, callback: Observer<in ResponseBean>) {
        val requestBodyId = orderId.toString().toRequestBody("text/plain".toMediaType())
        // OkHttp reads the file only when it writes the request body. A missing or unreadable path
        // therefore fails during the request, not on this line.
        val requestBodyFile = File(filePath).asRequestBody("multipart/form-data".toMediaType())
        // filePath is also used as the part's filename, so the server receives the whole local
        // path, e.g. /data/x/rec.aac rather than rec.aac.
        val multipartBody = MultipartBody.Part.createFormData("file", filePath, requestBodyFile)
        subscribeWithRetry(
            service.uploadAudioFileV1(requestBodyId, multipartBody),
            callback,
            3
        )
    }

    fun getOrderDetail(params: Map<String, Any?>, callback: Observer<in DriverOrderBean>) {
        subscribeWithRetry(service.getOrderDetail(params), callback, 3)
    }

    fun getOrderHallDetail(params: Map<String, Any?>, callback: Observer<in OrderHallBean>) {
        subscribeWithRetry(service.getOrderHallDetail(params), callback, 3)
    }

    /**
     * POST wrappers such as this one turn the map into a body with buildRequestBody before calling
     * the endpoint. The map may contain null values.
     */
    fun orderConfirm(params: Map<String, Any?>, callback: Observer<in GrabOrderBean>) {
        subscribeWithRetry(service.orderConfirm(buildRequestBody(params)), callback, 3)
    }

    fun abandonOrder(params: Map<String, Any?>, callback: Observer<in DriverCancelOrderBean>) {
        subscribeWithRetry(service.abandonOrder(buildRequestBody(params)), callback, 3)
    }

    fun orderPush(params: Map<String, Any?>, callback: Observer<in DriverOrderBean>) {
        subscribeWithRetry(service.orderPush(buildRequestBody(params)), callback, 3)
    }

    fun grabOrder(params: Map<String, Any?>, callback: Observer<in GrabOrderResponse>) {
        subscribeWithRetry(service.grabOrder(buildRequestBody(params)), callback, 3)
    }

    fun loadOrderCountWithLatLng(params: Map<String, Any?>, callback: Observer<in OrderCountResponse>) {
        subscribeWithRetry(service.loadOrderCountWithLatLng(buildRequestBody(params)), callback, 3)
    }

    /**
     * Unlike the other POST wrappers, this one doesn't call subscribeWithRetry directly. It builds
     * an ApiCallTask2 of kind 3, which encrypts the request itself, and hands that task to
     * launchInScope.
     */
    fun orderPushCompleted(request: OrderPushCompletedRequest, callback: Observer<in DriverOrderBean>) {
        launchInScope(ApiCallTask2(request, this, callback))
    }

    /**
     * The order endpoints; POST bodies are built by AppUtils.buildRequestBody (the parameters'
     * JSON, RSA-encrypted, under "body").
     */
    interface RetrofitService {
        @GET("rest/activity/getActivityList")
        fun getActivityList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ActivityResponseBean>

        @GET("rest/activity/getBannerList")
        fun getBannerList(): Observable<BannerResponseBean>

        @GET("rest/activity/getInvitationActivityDetail")
        fun getInvitationActivityDetail(): Observable<InvitationActivityDetailBean>

        /**
         * Retrofit substitutes the argument into the {orderId} placeholder and URL-encodes it.
         */
        @GET("rest/order/getGrabResult/{orderId}")
        fun getGrabResult(@Path("orderId") orderId: String): Observable<DriverOrderBean>

        @GET("rest/order/getOrderDetail")
        fun getOrderDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<DriverOrderBean>

        @GET("rest/order/getOrderHallDetail")
        fun getOrderHallDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<OrderHallBean>

        @GET("rest/order/getPaymentResult/{orderId}")
        fun getPaymentResult(@Path("orderId") orderId: String): Observable<OrderPayStateBean>

        @GET("rest/order/getTrace")
        fun getTrace(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<TraceLocationBean>

        @GET("rest/order/orderWithServiceList/{driverId}")
        fun orderWithServiceList(@Path("driverId") driverId: Long): Observable<OrderConfirmListBean>

        @Multipart
        @POST("rest/order/uploadAudioFileV1")
        fun uploadAudioFileV1(@Part("orderId") orderId: RequestBody, @Part file: MultipartBody.Part): Observable<ResponseBean>

        @POST("rest/order/grabOrder")
        fun grabOrder(@Body requestBody: RequestBody): Observable<GrabOrderResponse>

        @POST("rest/order/orderConfirm")
        fun orderConfirm(@Body requestBody: RequestBody): Observable<GrabOrderBean>

        @POST("rest/order/abandonOrder")
        fun abandonOrder(@Body requestBody: RequestBody): Observable<DriverCancelOrderBean>

        @POST("rest/order/orderPush")
        fun orderPush(@Body requestBody: RequestBody): Observable<DriverOrderBean>

        /**
         * Receives the body that ApiCallTask2 kind 3 builds, not one made by buildRequestBody.
         */
        @POST("rest/order/orderPushCompleted")
        fun orderPushCompleted(@Body requestBody: RequestBody): Observable<DriverOrderBean>

        @POST("rest/order/cancelPolicy")
        fun cancelPolicy(@Body requestBody: RequestBody): Observable<CancelPolicyBean>

        @POST("rest/order/cancelOrder")
        fun cancelOrder(@Body requestBody: RequestBody): Observable<DriverOrderBean>

        @POST("rest/order/loadHeatmapList")
        fun loadHeatmapList(@Body requestBody: RequestBody): Observable<HeatmapsResponse>

        @POST("rest/order/loadOrderCountWithLatLng")
        fun loadOrderCountWithLatLng(@Body requestBody: RequestBody): Observable<OrderCountResponse>
    }
}
