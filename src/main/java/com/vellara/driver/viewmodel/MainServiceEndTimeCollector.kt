/*
 * Copies each emitted main service end time string into mainServiceEndTime on the view model.
 */
package com.vellara.driver.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class MainServiceEndTimeCollector(private val viewModel: MainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.mainServiceEndTime.value = value
    }

}
