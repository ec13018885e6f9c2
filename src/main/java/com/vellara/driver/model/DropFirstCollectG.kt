/*
 * Sends serviceStartTime emissions, except the first, to
 * DriverStateCollector.serviceStartTimeCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectG() {
    DriverManager.serviceStartTime.drop(1).collect(DriverStateCollector.serviceStartTimeCollector)

}
