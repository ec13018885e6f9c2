/*
 * While suspended, hands each DriverManager.loginState emission to
 * ServiceToggleCollector.INSTANCE.
 */
package com.vellara.driver.ui

import com.vellara.driver.model.DriverManager

object OrderEventObserver {
    suspend fun observe() {
        DriverManager.loginState.collect(ServiceToggleCollector.INSTANCE)
    }
}
