/*
 * Saves each driverInfo emission after the first through DriverInfoSaver.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectT() {
    DriverManager.driverInfo.drop(1).collect(DriverInfoSaver)

}
