/*
 * Sends loginState emissions, except the first, to DriverStateCollector.loginStateCollector.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

suspend 
fun dropFirstCollectB() {
    DriverManager.loginState.drop(1).collect(DriverStateCollector.loginStateCollector)

}
