/*
 * Handles back presses for ProcessOrderActivity. The callback is always enabled, so it consumes
 * every back press, and in any order step not matched below, back does nothing.
 */
package com.vellara.driver.ui

import androidx.activity.OnBackPressedCallback
import com.vellara.driver.util.AppManager
import com.vellara.driver.viewmodel.OrderFlowStep

class BackPressCallback2(val activity: ProcessOrderActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        ProcessOrderActivity.DEFAULT_START_TYPE

        // In city H5, once service is complete or the bill is paid, every activity except the main
        // one is finished.
        if (activity.viewModel.currentCityId == "H5" && (activity.viewModel.uiState.value == OrderFlowStep.SERVICE_COMPLETE || activity.viewModel.uiState.value == OrderFlowStep.BILL_PAID)) {
            AppManager.lazyInstance.value.finishActivitiesExceptMain()
            return
        }
        if ((activity.viewModel.order?.timeType == 1 && activity.viewModel.uiState.value == OrderFlowStep.INIT) ||
            activity.viewModel.uiState.value == OrderFlowStep.CUSTOMER_PHONE_CHECK
        ) {
            activity.finish()
        }
    }
}
