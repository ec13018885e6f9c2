package com.vellara.driver.model

import com.vellara.driver.base.VersionRequestObserver
import com.vellara.driver.viewmodel.ApiResultCallback
import com.vellara.driver.viewmodel.DriverLoginMethodCallback
import com.vellara.driver.viewmodel.DriverStatisticsCallback
import com.vellara.driver.viewmodel.LoginInfoCallback
import com.vellara.driver.viewmodel.UserInfoCallback
import com.vellara.driver.viewmodel.UserModelCallback
import config.AppConfig
import app.network.ErrorHandlingObserver
import app.util.AppUtils

class DriverRepository : AppUtils() {

    companion object {
        /**
         * Built on first access under a lock. Every caller gets the same instance.
         */
        val instance: DriverRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DriverRepository() }
    }

    /**
     * Created once per instance. Being a var, it can be swapped for another service
     * implementation.
     */
    var retrofitService: LoginModel.RetrofitService = RetrofitServiceFactory.getRetrofitService()

    fun fetchDriverDataStatistics(map: LinkedHashMap<String, String?>, callback: DriverStatisticsCallback) {
        // Every request in this class passes the same value, 3, to subscribeWithRetry.
        subscribeWithRetry(retrofitService.getDriverDataStatistics(map), callback, 3)
    }

    fun fetchDriverLoginMethod(map: LinkedHashMap<String, String?>, callback: DriverLoginMethodCallback) {
        subscribeWithRetry(retrofitService.getDriverLoginMethod(map), callback, 3)
    }

    fun fetchLogo(callback: LoginInfoCallback) {
        val map = LinkedHashMap<String, String>()
        // The tenant comes from AppConfig, so every logo request is scoped to the configured
        // tenant.
        map.put("tenantId", AppConfig.tenantId)
        subscribeWithRetry(retrofitService.getLogo(map), callback, 3)
    }

    fun submitParams(map: LinkedHashMap<String, Any?>, callback: ErrorHandlingObserver) {
        // Runs asynchronously through launchInScope. The map may carry null values, and the result
        // arrives only through callback.
        launchInScope(ApiCallTask(this, map, callback))
    }

    fun fetchUserInfo(driverId: String, callback: UserInfoCallback) {
        subscribeWithRetry(retrofitService.getUserInfo(driverId), callback, 3)
    }

    fun fetchUserModel(driverId: String, callback: UserModelCallback) {
        subscribeWithRetry(retrofitService.getUserModel(driverId), callback, 3)
    }

    fun fetchUserPorts(callback: ApiResultCallback) {
        subscribeWithRetry(retrofitService.getUserPorts(), callback, 3)
    }

    fun fetchVersion(currentVersion: String, observer: VersionRequestObserver) {
        val map = LinkedHashMap<String, String>()
        map.put("currentVersion", currentVersion)
        map.put("type", "2")
        // Epoch milliseconds as text, so the value differs on every call.
        map.put("time", System.currentTimeMillis().toString())
        map.put("tenantId", AppConfig.tenantId)
        subscribeWithRetry(retrofitService.getVersion(map), observer, 3)
    }

    fun checkNeedFaceRecognition(driverId: String?, callback: ErrorHandlingObserver) {
        subscribeWithRetry(retrofitService.isNeedFaceRecognition(driverId), callback, 3)
    }
}
