/*
 * Sends token emissions, except the first, to DriverStateCollector.tokenCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectF() {
    DriverManager.token.drop(1).collect(DriverStateCollector.tokenCollector)

}
