/*
 * Forwards a Boolean switch callback to the view model's appointment fixed-price order setting.
 */
package com.vellara.driver.ui

import com.vellara.driver.viewmodel.UserModelSettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AppointmentFixedPriceToggle(
        private val launchScope: CoroutineScope,
        private val viewModel: UserModelSettingViewModel
) : (Boolean)->Unit{
    override fun invoke(enabled: Boolean) {
        // Each call launches its own coroutine on the given scope and returns without waiting for
        // it.
        launchScope.launch {
            viewModel.changeIsAcceptFixedPriceAppointmentOrder(enabled)
        }
    }
}
