package com.vellara.driver.service

import androidx.databinding.t_2
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.flow.combine

class ServiceStatusCollector(private val manager: LocationRecordManager) {
    suspend fun collectStatus() {
        // Uses the location interval once lastOnlineTime is positive, otherwise the upload
        // interval, and recomputes whenever any input emits.
        val intervalFlow = combine(
            DriverManager.lastOnlineTime,
            DriverManager.locationIntervalMs,
            DriverManager.uploadIntervalMs
        ) { lastOnline: Long, loc: Long, upload: Long ->
            if (lastOnline > 0L) loc else upload
        }
        intervalFlow.collect(t_2(manager, 2))
    }
}
