/*
 * Answers getDriverInfo with a JSON snapshot of the signed-in driver. exec copies into an
 * H5DriverInfoBean the driver and vehicle team from DriverManager.driverInfo, the token and device
 * id from DriverManager, and the tenant id from AppConfig. It then serializes the bean with Gson
 * and hands it to succeed.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import config.AppConfig

class GetDriverInfoPlugin(webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "GetDriverInfoPlugin"
    }
    class H5DriverInfoBean {
        var driver: LoginBean.Driver? = null
        var vehicleTeam: LoginBean.VehicleTeam? = null
        var token: String? = ""
        var deviceId: String? = ""
        var tenantId: String = ""

        override fun toString(): String {
            return "H5DriverInfoBean(token=$token, deviceId=$deviceId, driver=$driver, vehicleTeam=$vehicleTeam, tenantId='$tenantId')"
        }
    }

    init {
        method = "getDriverInfo"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            val bean = H5DriverInfoBean()
            // With no driver info loaded, driver and vehicleTeam stay null, and Gson's default
            // settings leave null fields out of the JSON.
            bean.driver = DriverManager.driverInfo.value?.driver
            bean.vehicleTeam = DriverManager.driverInfo.value?.vehicleTeam
            bean.token = DriverManager.token.value
            bean.deviceId = DriverManager.deviceId.value
            bean.tenantId = AppConfig.tenantId
            val data = Gson().toJson(bean)
            callbackContext.succeed(data)
        } catch (e: Exception) {
            // exec returns true on both the success path and the failure path.
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        webView = null
    }
}
