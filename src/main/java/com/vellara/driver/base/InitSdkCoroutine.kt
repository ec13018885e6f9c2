/*
 * Reads the first login state and, for a logged-in driver on any activity except MainActivity,
 * initialises the SDK, starts the driver service and begins the location heartbeat, in that order.
 */
package com.vellara.driver.base

import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.MainActivity
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.first

internal suspend fun initSdkCoroutine(activity: BaseDriverActivity) {
    val isLoggedIn = DriverManager.loginState.first()

    // The check is against true, so a null or false state starts nothing.
    if (isLoggedIn == true) {
        // MainActivity is excluded, and only logged-in sessions start the SDK and services.
        if (activity.javaClass != MainActivity::class.java) {
            VellaraDriverHelper.initSdk()
            ServiceController.startDriverService()
            LocationRecordManager.getInstance().startHeartbeat()
        }
    }
}
