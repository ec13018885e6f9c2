/*
 * Saves each non-null driver info a flow emits as Gson JSON through PreferenceStringWriter under
 * the key "driverInfo"; null emissions are skipped.
 */
package com.vellara.driver.model

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.bean.LoginBean
import androidx.datastore.preferences.core.edit
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.PreferenceStringWriter
import kotlinx.coroutines.flow.FlowCollector

object DriverInfoSaver :
    FlowCollector<LoginBean.DriverInfo?> {
    override suspend fun emit(value: LoginBean.DriverInfo?) {
        value?.let {
            Log.d("DriverManager", "driverInfo curr  $value")
            val
                    s = Gson().toJson(value)
            // Errors from serializing or writing are not caught here, so they reach the collecting
            // coroutine.
            DataStoreHolder.getDataStore2(DriverManager.application).edit(
                PreferenceStringWriter(s,
                    "driverInfo"
                ))
        }
    }
}
