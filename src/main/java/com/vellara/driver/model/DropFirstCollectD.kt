/*
 * Sends areaCode emissions, except the first, to DriverStateCollector.areaCodeCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectD() {
    DriverManager.areaCode.drop(1).collect(DriverStateCollector.areaCodeCollector)

}
