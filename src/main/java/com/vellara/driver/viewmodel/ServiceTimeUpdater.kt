/*
 * Copies DriverManager's service start and end times into the view model, suspending on each
 * flow's first value in order, start before end.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.flow.first

class ServiceTimeUpdater(private val viewModel: MainViewModel) {
    suspend fun update() {
        val serviceStartTime = DriverManager.serviceStartTime.first()
        viewModel.mainServiceStartTime.value = serviceStartTime
        val serviceEndTime = DriverManager.serviceEndTime.first()
        viewModel.mainServiceEndTime.value = serviceEndTime
    }
}
