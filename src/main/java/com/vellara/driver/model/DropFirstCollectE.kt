/*
 * Sends phoneNumber emissions, except the first, to DriverStateCollector.phoneNumberCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectE() {
    DriverManager.phoneNumber.drop(1).collect(DriverStateCollector.phoneNumberCollector)

}
