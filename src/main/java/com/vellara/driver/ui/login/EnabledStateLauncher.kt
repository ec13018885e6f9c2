/*
 * While the activity is at least started, feeds one Boolean combined from four view-model flows to
 * the collector branch that enables or disables the action button.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine

class EnabledStateLauncher(private val activity: ChangePwdActivity) {
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // combine emits nothing until each of the four flows has emitted once.
        combine(
            activity.viewModel.loginAccount,
            activity.viewModel.passwordVisible,
            activity.viewModel.agreementChecked,
            activity.viewModel.phone
        ) { account, password, agreed, phone ->
            account.isNotEmpty() && password && agreed && phone.isNotEmpty()
        }.collect(PwdStateCollector(activity, 2))
    }
}
