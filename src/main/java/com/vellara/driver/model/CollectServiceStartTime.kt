/*
 * Writes later serviceStartTime values through DataStoreUtil under the literal key
 * serviceStartTime.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.drop

/**
 * 扩展函数：收集服务开始时间变化
 */
suspend fun DriverManager.collectServiceStartTime() {
    // The first value is dropped, and null or empty values are skipped, so the stored start time
    // is never cleared.
    serviceStartTime
        .drop(1)
        .collect { new ->
            if (!new.isNullOrEmpty()) {
                Log.d("DriverManager", "serviceStartTime curr  $new")
                DataStoreUtil.setString(application, "serviceStartTime", new)
            }
        }
}
