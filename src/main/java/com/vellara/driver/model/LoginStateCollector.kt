/*
 * Writes every login-state value, true or false, under "loginState". Nothing is filtered, since a
 * Boolean can be neither null nor empty.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.FlowCollector

internal object LoginStateCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Log.d("DriverManager", "loginState curr $value")
        DataStoreUtil.setBoolean(DriverManager.application, "loginState", value)
    }
}
