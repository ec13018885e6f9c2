/*
 * Passes each phone number after the first to PhoneNumberCollector, suspending while the flow
 * emits.
 */
package com.vellara.driver.model

import kotlinx.coroutines.flow.drop

internal suspend fun observePhoneNumber() {
    DriverManager.phoneNumber.drop(1).collect(PhoneNumberCollector)
}
