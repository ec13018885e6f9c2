/*
 * Saves each new area code to DataStoreUtil under "areaCode". Null or empty codes return before
 * logging, so the last stored code stays in place.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object AreaCodeCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value.isNullOrEmpty()) return
        Log.d("DriverManager", "areaCode curr $value")
        DataStoreUtil.setString(DriverManager.application, "areaCode", value)
    }
}
