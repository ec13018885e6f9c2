/*
 * Writes later serviceEndTime values through DataStoreUtil under the literal key serviceEndTime.
 */
package com.vellara.driver.model

import android.util.Log
import com.vellara.driver.util.DataStoreUtil
import kotlinx.coroutines.flow.drop

/**
 * 扩展函数：收集服务结束时间变化
 */
suspend fun DriverManager.collectServiceEndTime() {
    // The first value is dropped, and null or empty values are ignored, so the stored end time is
    // never cleared.
    serviceEndTime
        .drop(1)
        .collect { new ->
            if (!new.isNullOrEmpty()) {
                Log.d("DriverManager", "serviceEndTime curr  $new")
                DataStoreUtil.setString(application, "serviceEndTime", new)
            }
        }
}
