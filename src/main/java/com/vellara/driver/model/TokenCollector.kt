/*
 * Saves each non-empty token under "token". The log line shows a placeholder instead of the token,
 * and null or empty tokens are skipped.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object TokenCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value.isNullOrEmpty()) return
        Log.d("DriverManager", "token curr  <hidden>")
        DataStoreUtil.setString(DriverManager.application, "token", value)
    }
}
