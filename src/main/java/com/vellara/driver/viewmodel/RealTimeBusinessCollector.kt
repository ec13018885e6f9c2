/*
 * Copies each Boolean the flow emits into the view model's isDriverRealTimeBusinessType value.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RealTimeBusinessCollector(private val viewModel: ProcessOrderViewModel) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        viewModel.isDriverRealTimeBusinessType.value = value
    }
}
