/*
 * Passes each area code after the first to AreaCodeCollector, suspending while the flow emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observeAreaCode() {
    DriverManager.areaCode.drop(1).collect(AreaCodeCollector)
}
