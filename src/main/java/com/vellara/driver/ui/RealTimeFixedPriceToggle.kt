/*
 * Forwards a Boolean switch callback to the view model's real-time fixed-price order setting.
 */
package com.vellara.driver.ui

import com.vellara.driver.viewmodel.UserModelSettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RealTimeFixedPriceToggle(
        private val launchScope: CoroutineScope,
        private val viewModel: UserModelSettingViewModel
) : (Boolean)->Unit{
    override fun invoke(enabled: Boolean) {
        // Each call starts a separate coroutine on the scope and returns at once.
        launchScope.launch {
            viewModel.changeIsAcceptFixedPriceRealTimeOrder(enabled)
        }
    }
}
