/*
 * While the activity is at least started, mirrors agreementChecked onto the subtitle label through
 * PwdStateCollector index 1.
 */
package com.vellara.driver.ui.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class IconStateLauncher(private val activity: ChangePwdActivity) {
    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.agreementChecked.collect(PwdStateCollector(activity, 1))
    }
}
