/*
 * Passes each service phone after the first to ServicePhoneCollector, suspending while the flow
 * emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observeServicePhone() {
    DriverManager.servicePhone.drop(1).collect(ServicePhoneCollector)
}
