/*
 * Builds one heartbeat request from a snapshot of driver state and sends it. It reads the queued
 * location events, the latest position and bearing, the device and driver ids, and the GPS and
 * microphone permission flags into a string-keyed map. The map is passed to ApiCallTask2 with the
 * shared service model. The same queue snapshot goes to HeartbeatCallback along with the
 * LocationRecordManager, so the callback handles exactly the events that were sent.
 */
package com.vellara.driver.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.logging.Logs
import app.util.AppUtils
import com.vellara.driver.model.CommonModel
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PermissionHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class HeartbeatPayloadBuilder(private val manager: LocationRecordManager) {
    suspend fun build() {
        // toList copies the queue as it is now, so events queued after this line are in neither
        // the payload nor the callback's list.
        val eventQueue = DriverManager.eventQueue.toList()
        // firstOrNull gives null when the flow ends without a value, and bearing, longitude and
        // latitude then fall back to empty strings.
        val driverStateLatest = DriverManager.driverState.firstOrNull()
        val params = mutableMapOf<String, Any?>()
        params["locationList"] = eventQueue
        // This is 1 when notifications are disabled and 0 when they are enabled.
        params["appRunningStatus"] = if (!DriverManager.isNotificationEnabled.first()) 1 else 0
        params["bearing"] = driverStateLatest?.bearing ?: ""
        params["currentOrderId"] = DriverManager.lastOnlineTime.first()
        params["deviceId"] = DriverManager.deviceId.value
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        // The current wall-clock time in milliseconds serves as the heartbeat id.
        params["heartbeatId"] = System.currentTimeMillis()
        params["longitude"] = driverStateLatest?.longitude ?: ""
        params["latitude"] = driverStateLatest?.latitude ?: ""
        val locationManager = VellaraDriverHelper.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // positionStatus is 1 only when the GPS provider is on and location permissions are held;
        // lacking either gives 0.
        params["positionStatus"] = if (gpsEnabled && PermissionHelper.hasLocationPermissions()) 1 else 0
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO)[0]
        // This is 1 when RECORD_AUDIO is granted and 0 otherwise.
        params["recordStatus"] = if (ContextCompat.checkSelfPermission(VellaraDriverHelper.application, permission) != PackageManager.PERMISSION_GRANTED) 0 else 1
        // When the app is not running in the background, the key is left out of the map entirely
        // rather than sent as false.
        if (DriverManager.isBackgroundRunning.value) {
            params["notified"] = true
        }
        val pendingList = DriverManager.pendingRecord.value as List<*>?
        val pendingItems = DriverManager.pendingRecord.value as Collection<*>?
        if (!pendingItems.isNullOrEmpty()) {
            params["transferOrderNotifyFlag"] = pendingList ?: emptyList<Any>()
        }
        Logs.withTag("LocationRecordManagerInter").log(3, "heartbeatLog params: $params")
        val model = CommonModel.serviceLazy
        val callback = HeartbeatCallback(eventQueue, manager)
        AppUtils.launchInScope(ApiCallTask2(model, params, callback, 8))
    }
}
