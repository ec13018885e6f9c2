/*
 * Saves non-empty phone numbers under "phoneNumber". The log line runs before the check, so null
 * or empty values are logged but never stored.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object PhoneNumberCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        Log.d("DriverManager", "phoneNumber curr  $value")
        if (!value.isNullOrEmpty()) {
            DataStoreUtil.setString(DriverManager.application, "phoneNumber", value)
        }
    }
}
