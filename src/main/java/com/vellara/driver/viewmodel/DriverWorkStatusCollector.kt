/*
 * Copies each emitted driver work status into the view model's isDriverWorkStatus field.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DriverWorkStatusCollector(private val viewModel: MainViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.isDriverWorkStatus.value = value
    }

}
