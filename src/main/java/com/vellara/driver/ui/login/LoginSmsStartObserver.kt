/*
 * Shows the resend countdown from countdownSeconds in subtitleText, switching to the resend prompt
 * when it reaches zero.
 */
package com.vellara.driver.ui.login

import app.res.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LoginSmsStartObserver(private val activity: LoginSmsActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // countdownSeconds is collected only while the activity is at least STARTED. Collection stops
        // when the activity stops.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.countdownSeconds.collect { value ->
                if (value == 0) {
                    activity.binding.subtitleText.setText(StringRes.login_stepTwo_resend)
                } else {
                    // For example, a value of 42 shows "42 " followed by the seconds text.
                    activity.binding.subtitleText.text =
                        value.toString() + " " + activity.resources.getString(StringRes.login_stepTwo_seconds_resend)
                }
            }
        }
    }
}
