/*
 * Keeps successFlow collected while LoginSetPwdActivity is at least STARTED, sending each value to
 * a mode-1 collector that updates subtitleText. Collection is cancelled on stop and restarted on
 * the next start.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LoginSetPwdSecondStartObserver(private val activity: LoginSetPwdActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends until the activity is destroyed, so invoke does not return
        // before then.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.successFlow.collect(
                LoginSetPwdFlowCollector(
                    activity,
                    secondStartLaunch = 1
                )
            )
        }
    }
}
