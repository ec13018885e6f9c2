/*
 * Passes each driver info after the first to DriverInfoCollector, suspending while the flow emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observeDriverInfo() {
    DriverManager.driverInfo.drop(1).collect(DriverInfoCollector)
}
