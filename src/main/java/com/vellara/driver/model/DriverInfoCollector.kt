/*
 * Turns each non-null driver info into a JSON string with Gson and saves it under "driverInfo". A
 * null emission returns before logging and leaves the saved JSON as it was.
 */
package com.vellara.driver.model

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object DriverInfoCollector : FlowCollector<LoginBean.DriverInfo?> {
    override suspend fun emit(value: LoginBean.DriverInfo?) {
        if (value == null) return
        Log.d("DriverManager", "driverInfo curr  $value")
        val json = Gson().toJson(value)
        DataStoreUtil.setString(DriverManager.application, "driverInfo", json)
    }
}
