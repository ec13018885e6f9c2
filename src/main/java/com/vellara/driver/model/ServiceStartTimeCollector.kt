/*
 * Saves each non-empty service start time under "serviceStartTime". Null or empty values return
 * before logging, so the stored value stays as it was.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object ServiceStartTimeCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value.isNullOrEmpty()) return
        Log.d("DriverManager", "serviceBeginTime curr  $value")
        DataStoreUtil.setString(DriverManager.application, "serviceStartTime", value)
    }
}
