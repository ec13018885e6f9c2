/*
 * Passes each login state after the first to LoginStateCollector, suspending while the flow emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observeLoginState() {
    DriverManager.loginState.drop(1).collect(LoginStateCollector)
}
