/*
 * Gives screens one shared entry point for the driver app's login, account-setting, profile and
 * version-check HTTP calls. A lazily created singleton builds a Retrofit proxy of the nested
 * RetrofitService once. Each public method turns its arguments into a request through that proxy
 * and passes the resulting Observable and the caller's Observer to toSubscribe from BaseModel.
 * Most POST wrappers first run their map through addParams, whose result is the request body the
 * endpoint takes, while GET wrappers send ids as path segments or build query maps.
 */
package com.vellara.driver.model

import com.vellara.driver.bean.CheckDriverReviewBean
import com.vellara.driver.bean.DistrictsAllResponseBean
import com.vellara.driver.bean.DistrictsPolyLineResponseBean
import com.vellara.driver.bean.DriverDataStatisticsBean
import com.vellara.driver.bean.DriverLoginMethodBean
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.bean.InitializationInfoBean
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.LogoInfoBean
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.bean.ServiceTimeBean
import com.vellara.driver.bean.UserInfoBean
import com.vellara.driver.bean.UserModelBean
import com.vellara.driver.bean.VerifyCodePwdBean
import com.vellara.driver.bean.VersionResponseBean
import com.vellara.driver.config.Constants
import com.vellara.driver.network.RetrofitManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The constructor is private, so the companion's lazy instance is the only LoginModel and every
 * caller shares one service proxy.
 */
class LoginModel private constructor() :BaseModel(){

    /**
     * Assigned once in init, so the methods below can read it without null checks: construction
     * always sets it before any call.
     */
    private var service : RetrofitService

    init {
        // create() returns a dynamic proxy whose method calls become HTTP requests, shaped by the
        // annotations on RetrofitService and sent with RetrofitManager's base URL and converters.
        service = RetrofitManager.instance.retrofit.create(RetrofitService :: class.java)
    }

    companion object {
        /**
         * SYNCHRONIZED mode takes a lock on first access, so two threads calling getInstance at
         * the same time still get the same single object.
         */
        private val lazyModel : LoginModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            LoginModel()
        }

        fun getInstance(): LoginModel {
            return lazyModel
        }
    }

    /**
     * This is the pattern shared by the body-sending wrappers below. addParams(map) yields the
     * RequestBody for the endpoint, and toSubscribe attaches the observer, which receives a
     * ResponseBean here.
     */
    fun getVerify(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.getVerify(addParams(map))
        toSubscribe( observable, observer)
    }

    fun getSaasVerify(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.getSaasVerify(addParams(map))
        toSubscribe( observable, observer)
    }

    /**
     * Submits the SMS code. Success delivers a LoginBean, the same type that login and
     * saasSmsVerify produce, so one observer type can handle each of these login paths.
     */
    fun smsVerify(map: Map<String, Any> , observer: Observer<LoginBean>){
        val observable: Observable<LoginBean> = service.smsVerify(addParams(map))
        toSubscribe( observable, observer)
    }

    fun saasSmsVerify(map: Map<String, Any> , observer: Observer<LoginBean>){
        val observable: Observable<LoginBean> = service.saasSmsVerify(addParams(map))
        toSubscribe( observable, observer)
    }

    fun login(map: Map<String, Any> , observer: Observer<LoginBean>){
        val observable: Observable<LoginBean> = service.login(addParams(map))
        toSubscribe( observable, observer)
    }

    fun setDriverServiceTime(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.setDriverServiceTime(addParams(map))
        toSubscribe( observable, observer)
    }

    fun getDriverServiceTime(map: Map<String, Any> , observer: Observer<ServiceTimeBean>){
        val observable: Observable<ServiceTimeBean> = service.getDriverServiceTime(addParams(map))
        toSubscribe( observable, observer)
    }

    /**
     * Unlike its neighbours, this map skips addParams and is sent unchanged as query parameters. A
     * Map<String, String> is accepted where the interface wants Map<String, String?> because
     * Kotlin's read-only Map is covariant in its value type.
     */
    fun getDriverDataStatistics(map: Map<String, String>, observer: Observer<DriverDataStatisticsBean>){
        val observable: Observable<DriverDataStatisticsBean> = service.getDriverDataStatistics(map)
        toSubscribe(observable, observer)
    }

    fun changeStatus(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeStatus(addParams(map))
        toSubscribe(observable, observer)
    }

    /**
     * 获取用户车型配置
     */
    fun getUserModel(driverId:String, observer: Observer<UserModelBean>){
        // driverId becomes the {driverId} segment of the URL, so there is no body and no addParams
        // step; getUserInfo works the same way.
        val observable: Observable<UserModelBean> = service.getUserModel(driverId)
        toSubscribe(observable, observer)
    }

    /**
     * 修改接低车型预约单开关
     */
    fun changeIsAcceptLowerModelAppointmentOrder(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeIsAcceptLowerModelAppointmentOrder(addParams(map))
        toSubscribe(observable, observer)
    }
    /**
     * 修改接低车型实时单开关
     */
    fun changeIsAcceptLowerModelRealTimeOrder(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeIsAcceptLowerModelRealTimeOrder(addParams(map))
        toSubscribe(observable, observer)
    }

    /**
     * 修改接一口价实时单开关
     */
    fun changeIsAcceptFixedPriceRealTimeOrder(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeIsAcceptFixedPriceRealTimeOrder(addParams(map))
        toSubscribe(observable, observer)
    }

    /**
     * 修改接一口价预约单开关
     */
    fun changeIsAcceptFixedPriceAppointmentOrder(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeIsAcceptFixedPriceAppointmentOrder(addParams(map))
        toSubscribe(observable, observer)
    }

    /**
     * 用户修改是否提醒新可抢单消息
     */
    fun changeIsReminderNewSnatchableOrder(map: Map<String, Any> , observer: Observer<ResponseBean>){
        val observable: Observable<ResponseBean> = service.changeIsReminderNewSnatchableOrder(addParams(map))
        toSubscribe(observable, observer)
    }
    /**
     * 根据司机id获取用户信息
     */
    fun getUserInfo(driverId:String, observer: Observer<UserInfoBean>){
        val observable: Observable<UserInfoBean> = service.getUserInfo(driverId)
        toSubscribe(observable, observer)
    }

    /**
     * Takes no input: the request is a plain GET with no parameters added here.
     */
    fun getUserPorts( observer: Observer<PortResponseBean>){
        val observable: Observable<PortResponseBean> = service.getUserPorts()
        toSubscribe(observable, observer)
    }

    fun getVersion(currentVersion:String,observer: Observer<VersionResponseBean>){
        // Builds the query map by hand instead of using addParams. For currentVersion "1.2.0", the
        // request carries currentVersion=1.2.0, type=2, time set to the current epoch
        // milliseconds, and tenantId from Constants.TENANT_ID.
        val optionsMap: MutableMap<String, String> = mutableMapOf<String, String>()
        optionsMap["currentVersion"] = currentVersion
        optionsMap["type"] = "2"
        // The timestamp changes every millisecond, so repeated version checks normally produce
        // distinct URLs.
        optionsMap["time"] = System.currentTimeMillis().toString() + ""
        optionsMap["tenantId"] = Constants.TENANT_ID
        val observable: Observable<VersionResponseBean> = service.getVersion(optionsMap)
        toSubscribe(observable, observer)
    }

    fun  isNeedFaceRecognition(driverId:String?,observer: Observer<FaceRecognitionBean>){
        val observable: Observable<FaceRecognitionBean> = service.isNeedFaceRecognition(driverId)
        toSubscribe(observable, observer)
    }
    interface RetrofitService {
        /**
         * 获取验证码
         */
        @POST("user/sms")
        fun getVerify(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * 获取SaaS验证码
         */
        @POST("saas/login/sms")
        fun getSaasVerify(@Body requestBody: RequestBody):  Observable<ResponseBean>

        /**
         * 验证码登陆
         */
        @POST("user/verifyCode")
        fun smsVerify(@Body requestBody: RequestBody): Observable<LoginBean>

        /**
         * SaaS验证码登陆
         */
        @POST("saas/login/verifyCode")
        fun saasSmsVerify(@Body requestBody: RequestBody): Observable<LoginBean>
        /**
         * 登录
         */
        @POST("user/login")
        fun login(@Body requestBody: RequestBody): Observable<LoginBean>

        /**
         * 设置司机上下班时间
         */
        @POST("rest/user/setDriverServiceTime")
        fun setDriverServiceTime(@Body requestBody: RequestBody): Observable<ResponseBean>


        /**
         * Fetches the service time with a POST body rather than query parameters; the result
         * arrives as a ServiceTimeBean.
         */
        @POST("rest/user/getDriverServiceTime")
        fun getDriverServiceTime(@Body requestBody: RequestBody): Observable<ServiceTimeBean>

        /**
         * 获取司机数据统计
         */
        @GET("rest/user/getDriverDataStatistics")
        fun getDriverDataStatistics(@QueryMap options: Map<String, String?>): Observable<DriverDataStatisticsBean>

        /**
         * 修改司机状态
         */
        @POST("rest/user/changeStatus")
        fun changeStatus(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * 获取用户车型配置
         */
        @GET("rest/user/getUserModel/{driverId}")
        fun getUserModel(@Path("driverId") driverId:String): Observable<UserModelBean>


        /**
         * 修改接低车型预约单开关
         */
        @POST("rest/user/changeIsAcceptLowerModelAppointmentOrder")
        fun changeIsAcceptLowerModelAppointmentOrder(@Body requestBody: RequestBody): Observable<ResponseBean>


        /**
         * 修改接低车型实时单开关
         */
        @POST("rest/user/changeIsAcceptLowerModelRealTimeOrder")
        fun changeIsAcceptLowerModelRealTimeOrder(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * 修改接一口价实时单开关
         */
        @POST("rest/user/changeIsAcceptFixedPriceRealTimeOrder")
        fun changeIsAcceptFixedPriceRealTimeOrder(@Body requestBody: RequestBody): Observable<ResponseBean>


        /**
         * 修改接一口价预约单开关
         */
        @POST("rest/user/changeIsAcceptFixedPriceAppointmentOrder")
        fun changeIsAcceptFixedPriceAppointmentOrder(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * 用户修改是否提醒新可抢单消息
         */
        @POST("rest/user/changeIsReminderNewSnatchableOrder")
        fun changeIsReminderNewSnatchableOrder(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * 根据司机id获取用户信息
         */
        @GET("rest/user/getUserInfo/{driverId}")
        fun getUserInfo(@Path("driverId") driverId:String): Observable<UserInfoBean>

        /**
         * Has no parameters; the reply is parsed into PortResponseBean.
         */
        @GET("rest/user/basic/ports")
        fun getUserPorts():Observable<PortResponseBean>

        /**
         * 获取版本信息
         */
        @GET("rest/system/getversion")
        fun getVersion(@QueryMap options: Map<String, String>): Observable<VersionResponseBean>


        /**
         * 是否需要人脸识别
         */
        @GET("rest/user/isNeedFaceRecognition/{driverId}")
        fun isNeedFaceRecognition(@Path("driverId") driverId:String?): Observable<FaceRecognitionBean>

        /**
         * 司机登录方式: 1 SMS code, 2 set a password, 3 password.
         */
        @GET("saas/login/getDriverLoginMethod")
        fun getDriverLoginMethod(@QueryMap options: Map<String, String?>): Observable<DriverLoginMethodBean>

        /**
         * A query-map GET under the saas/login prefix, answered with LogoInfoBean. Unlike
         * getDriverLoginMethod, its map values are declared non-null.
         */
        @GET("saas/login/getLogo")
        fun getLogo(@QueryMap options: Map<String, String>): Observable<LogoInfoBean>

        /**
         * Posts a prepared body and returns InitializationInfoBean. The saas/login endpoints sit
         * beside the user/ paths that login and smsVerify use.
         */
        @POST("saas/login/getInitializationInfo")
        fun getInitializationInfo(@Body requestBody: RequestBody): Observable<InitializationInfoBean>

        /**
         * Password login returns the same LoginBean as the SMS and plain login endpoints, so their
         * results can be handled alike.
         */
        @POST("saas/login/loginWithPwd")
        fun loginWithPwd(@Body requestBody: RequestBody): Observable<LoginBean>

        /**
         * Checks an SMS code within the password flow and answers with VerifyCodePwdBean rather
         * than LoginBean.
         */
        @POST("saas/login/verifyCodePwd")
        fun verifyCodePwd(@Body requestBody: RequestBody): Observable<VerifyCodePwdBean>

        @POST("saas/login/pwdSetting")
        fun pwdSetting(@Body requestBody: RequestBody): Observable<ResponseBean>

        @POST("saas/login/resetPassword")
        fun resetPassword(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * Password change lives under rest/user, unlike pwdSetting and resetPassword, which sit
         * under saas/login.
         */
        @POST("rest/user/changePassword")
        fun changePassword(@Body requestBody: RequestBody): Observable<ResponseBean>

        @POST("rest/user/changeModelConfig")
        fun changeModelConfig(@Body requestBody: RequestBody): Observable<ResponseBean>

        /**
         * driverId fills the path segment, and the reply is parsed into CheckDriverReviewBean.
         */
        @GET("rest/user/checkDriverReview/{driverId}")
        fun checkDriverReview(@Path("driverId") driverId: String): Observable<CheckDriverReviewBean>

        /**
         * Both values go into the query string. Retrofit writes the Boolean in its string form, so
         * the URL carries isAll=true or isAll=false.
         */
        @GET("rest/user/getCityDistricts")
        fun getCityDistricts(@Query("cityId") cityId: String, @Query("isAll") isAll: Boolean): Observable<DistrictsAllResponseBean>

        /**
         * adCode is sent as a single query parameter, and the reply is a
         * DistrictsPolyLineResponseBean.
         */
        @GET("rest/user/getDistrictBoundaries")
        fun getDistrictBoundaries(@Query("adCode") adCode: String): Observable<DistrictsPolyLineResponseBean>

        /**
         * Uses the rest/order prefix although it is declared among user endpoints; it posts a
         * prepared body and expects a ResponseBean.
         */
        @POST("rest/order/uploadNavigationPlan")
        fun uploadNavigationPlan(@Body requestBody: RequestBody): Observable<ResponseBean>


    }
}
