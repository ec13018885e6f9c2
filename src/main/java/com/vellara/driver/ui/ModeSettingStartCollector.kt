/*
 * Uses repeatOnLifecycle so that collection is cancelled when the activity drops below STARTED and
 * starts again on return.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * 在 [ModeSettingActivity] 至少处于 STARTED 状态时收集模式选择状态
 */
class ModeSettingStartCollector(private val activity:ModeSettingActivity) {

    class ModeSettingStateCollector(private val activity: ModeSettingActivity) {

        /**
         * The unused scope parameter lets a reference to this method stand in for
         * repeatOnLifecycle's block.
         */
        @PublishedApi
        internal suspend fun invoke(scope: CoroutineScope) {
            activity.viewModel.selectedCapacityLevels.collect(ModeSettingCollector(activity, 0))
        }
    }

    suspend operator fun invoke() {
        // This call suspends until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ModeSettingStateCollector(activity)::invoke)
    }
}
