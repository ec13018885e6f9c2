package com.vellara.driver.ui.login

import androidx.databinding.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LoginSmsStartObserver(private val activity: LoginSmsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // statsFlow is collected only while the activity is at least STARTED. Collection stops
        // when the activity stops.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.statsFlow.collect(
                t_2(
                    activity,
                    6
                )
            )
        }
    }
}
