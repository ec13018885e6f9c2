/*
 * Copies each emitted main service start time string into mainServiceStartTime on the view model.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MainServiceStartTimeCollector(private val viewModel: MainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.mainServiceStartTime.value = value
    }

}
