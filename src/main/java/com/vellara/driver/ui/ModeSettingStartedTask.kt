/*
 * Collects the view model's selectedDistricts into a ModeSettingCollector of kind 1 while the
 * activity is at least STARTED, stopping below STARTED and restarting on return.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ModeSettingStartedTask(
    private val activity: ModeSettingActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val selectedDistricts = activity.viewModel.selectedDistricts
            selectedDistricts.collect(ModeSettingCollector(activity, 1))
        }
    }
}
