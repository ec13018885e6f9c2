/*
 * Collects errorFlow only while LoginSetPwdActivity is STARTED. A mode-2 collector shows each
 * non-null pair as a dialog, then resets the flow to null.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LoginSetPwdThirdStartObserver(private val activity: LoginSetPwdActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.errorFlow.collect(LoginSetPwdFlowCollector(activity, secondStartLaunch = 2))
        }
    }
}
