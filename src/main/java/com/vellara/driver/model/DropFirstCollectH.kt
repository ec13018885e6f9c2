/*
 * Sends serviceEndTime emissions, except the first, to
 * DriverStateCollector.serviceEndTimeCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectH() {
    DriverManager.serviceEndTime.drop(1).collect(DriverStateCollector.serviceEndTimeCollector)

}
