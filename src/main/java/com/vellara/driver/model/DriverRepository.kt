/*
 * Wraps the driver-side endpoints of LoginModel.RetrofitService behind one shared repository
 * instance, and every method returns before any result arrives. Fetch methods hand a Retrofit
 * observable and the caller's RxJava Observer to subscribeWithRetry from AppUtils. Methods that
 * take a parameter map wrap the map and an ErrorHandlingObserver in ApiCallTask, or ApiCallTask2
 * for a city id, with an integer code that varies by call, and pass that to launchInScope.
 */
package com.vellara.driver.model

import com.vellara.driver.bean.DriverDataStatisticsBean
import com.vellara.driver.bean.DriverLoginMethodBean
import com.vellara.driver.bean.FaceRecognitionBean
import com.vellara.driver.bean.LogoInfoBean
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.bean.UserInfoBean
import com.vellara.driver.bean.UserModelBean
import com.vellara.driver.bean.VersionResponseBean
import config.AppConfig
import app.network.ErrorHandlingObserver
import app.util.AppUtils
import io.reactivex.rxjava3.core.Observer

class DriverRepository : AppUtils() {

    companion object {
        /**
         * The SYNCHRONIZED lazy builds exactly one repository on first access, even when threads
         * race to get it.
         */
        val instance: DriverRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DriverRepository() }
    }

    @JvmField var retrofitService: LoginModel.RetrofitService = RetrofitServiceFactory.getRetrofitService()

    fun fetchDriverDataStatistics(map: LinkedHashMap<String, String?>, callback: Observer<in DriverDataStatisticsBean>) {
        // Each Rx fetch here passes 3 as the last argument to subscribeWithRetry.
        subscribeWithRetry(retrofitService.getDriverDataStatistics(map), callback, 3)
    }

    fun fetchDriverLoginMethod(map: LinkedHashMap<String, String?>, callback: Observer<in DriverLoginMethodBean>) {
        subscribeWithRetry(retrofitService.getDriverLoginMethod(map), callback, 3)
    }

    fun fetchLogo(callback: Observer<in LogoInfoBean>) {
        val map = LinkedHashMap<String, String>()
        // The tenant id comes from AppConfig, not from the caller.
        map.put("tenantId", AppConfig.tenantId)
        subscribeWithRetry(retrofitService.getLogo(map), callback, 3)
    }

    fun submitParams(map: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver<*>) {
        launchInScope(ApiCallTask(this, map, callback, 4))
    }

    fun fetchUserInfo(driverId: String, callback: Observer<in UserInfoBean>) {
        subscribeWithRetry(retrofitService.getUserInfo(driverId), callback, 3)
    }

    fun fetchUserModel(driverId: String, callback: Observer<in UserModelBean>) {
        subscribeWithRetry(retrofitService.getUserModel(driverId), callback, 3)
    }

    fun fetchUserPorts(callback: Observer<in PortResponseBean>) {
        subscribeWithRetry(retrofitService.getUserPorts(), callback, 3)
    }

    fun fetchVersion(currentVersion: String, observer: Observer<in VersionResponseBean>) {
        val map = LinkedHashMap<String, String>()
        map.put("currentVersion", currentVersion)
        map.put("type", "2")
        // time is the current epoch milliseconds, so the request map changes from call to call.
        // The LinkedHashMap keeps all four entries in insertion order.
        map.put("time", System.currentTimeMillis().toString())
        map.put("tenantId", AppConfig.tenantId)
        subscribeWithRetry(retrofitService.getVersion(map), observer, 3)
    }

    fun checkNeedFaceRecognition(driverId: String?, callback: Observer<in FaceRecognitionBean>) {
        // driverId may be null and is passed on as is.
        subscribeWithRetry(retrofitService.isNeedFaceRecognition(driverId), callback, 3)
    }

    /**
     * Logs in with the verified phone and the chosen vehicle team (user/login).
     */
    fun registerLogin(map: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver<*>) {
        launchInScope(ApiCallTask(this, map, callback, 0))
    }

    /**
     * Binds the driver to the chosen vehicle team, through the same login call.
     */
    fun registerBind(map: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver<*>) {
        launchInScope(ApiCallTask(this, map, callback, 0))
    }

    fun fetchInitializationInfo(map: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver<*>) {
        launchInScope(ApiCallTask(this, map, callback, 1))
    }

    fun getCityDistricts(cityId: String, callback: ErrorHandlingObserver<*>) {
        // ApiCallTask2 takes the city id string in place of a parameter map.
        launchInScope(ApiCallTask2(this, cityId, callback, 9))
    }
}
