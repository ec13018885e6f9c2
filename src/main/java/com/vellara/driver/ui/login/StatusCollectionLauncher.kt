/*
 * While the activity is at least started, mirrors passwordVisible onto the title label through
 * PwdStateCollector index 0.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StatusCollectionLauncher(private val activity: ChangePwdActivity) {
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.passwordVisible.collect(PwdStateCollector(activity, 0))
    }
}
