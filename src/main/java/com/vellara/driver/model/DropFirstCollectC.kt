/*
 * Sends servicePhone emissions, except the first, to DriverStateCollector.servicePhoneCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectC() {
    DriverManager.servicePhone.drop(1).collect(DriverStateCollector.servicePhoneCollector)

}
