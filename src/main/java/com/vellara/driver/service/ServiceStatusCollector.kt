/*
 * Keeps the heartbeat timer in step with the interval that currently applies. While lastOnlineTime
 * is positive it uses the location interval, and otherwise it uses the upload interval. Whenever
 * that interval changes, or the manager is not running, it reschedules the manager's Timer. The
 * state it works on is shared: the manager's running flag and timer, and the static
 * LocationRecordManager.heartbeatIntervalMs. collectStatus suspends for as long as the combined
 * flow keeps emitting.
 */
package com.vellara.driver.service

import com.vellara.driver.model.DriverManager
import java.util.Timer
import kotlinx.coroutines.flow.combine

class ServiceStatusCollector(private val manager: LocationRecordManager) {
    suspend fun collectStatus() {
        // combine emits once all three sources have a value and again whenever any of them
        // changes; for example, lastOnline 0, loc 5000 and upload 30000 give 30000.
        val intervalFlow = combine(
            DriverManager.lastOnlineTime,
            DriverManager.locationIntervalMs,
            DriverManager.uploadIntervalMs
        ) { lastOnline: Long, loc: Long?, upload: Long? ->
            if (lastOnline > 0L) loc else upload
        }
        intervalFlow.collect { value ->
            // Null intervals are skipped, which keeps the last interval.
            if (value == null) return@collect
            val instance = manager
            // If the manager is already running at the same interval, nothing happens, so a
            // repeated value does not restart the timer.
            if (!instance.running || LocationRecordManager.heartbeatIntervalMs != value) {
                // running is cleared before the login check, so the inner test passes whenever
                // loginState is true; otherwise running stays false and the next emission tries
                // again.
                instance.running = false
                LocationRecordManager.heartbeatIntervalMs = value
                if (DriverManager.loginState.value == true) {
                    if (!instance.running) {
                        instance.running = true
                        // The old timer is cancelled before it is replaced, so only one
                        // heartbeat task keeps firing.
                        instance.timer?.cancel()
                        instance.timer?.purge()
                        // A fresh Timer is needed because a cancelled java.util.Timer throws on
                        // any further schedule call.
                        instance.timer = Timer()
                        // The first run is immediate.
                        instance.timer?.schedule(
                            instance.heartbeatTask(),
                            0,
                            LocationRecordManager.heartbeatIntervalMs
                        )
                    }
                }
            }
        }
    }
}
