/*
 * Writes each service phone under "servicePhone" with no null or empty check. A null value goes
 * straight to setString.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object ServicePhoneCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        Log.d("DriverManager", "servicePhone curr $value")
        DataStoreUtil.setString(DriverManager.application, "servicePhone", value)
    }
}
