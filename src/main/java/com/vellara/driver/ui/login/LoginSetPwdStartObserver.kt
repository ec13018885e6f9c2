/*
 * Keeps loadingFlow collected while LoginSetPwdActivity is at least STARTED, passing each value to
 * a mode-0 collector that updates titleText. Collection stops on stop and resumes on start.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LoginSetPwdStartObserver(private val activity: LoginSetPwdActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.loadingFlow.collect(
                LoginSetPwdFlowCollector(
                    activity,
                    secondStartLaunch = 0
                )
            )
        }
    }
}
