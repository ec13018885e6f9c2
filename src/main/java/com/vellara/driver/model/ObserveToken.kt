/*
 * Passes each token after the first to TokenCollector, suspending while the flow emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observeToken() {
    DriverManager.token.drop(1).collect(TokenCollector)
}
