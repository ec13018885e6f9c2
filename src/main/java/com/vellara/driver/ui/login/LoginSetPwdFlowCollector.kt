/*
 * Turns each value from a set-password view-model flow into a change on LoginSetPwdActivity. The
 * mode given to the constructor picks the branch and fixes how the value is cast, so each
 * collector must be paired with a flow of matching type. The observer classes build one collector
 * per flow: mode 0 for loadingFlow, 1 for successFlow and 2 for errorFlow.
 */
package com.vellara.driver.ui.login

import app.dialog.ToastDialog
import kotlinx.coroutines.flow.FlowCollector
import com.vellara.driver.R

// Modes 0 and 1 mark a password rule as met or not; any other mode shows an error dialog.
class LoginSetPwdFlowCollector(
    private val activity: LoginSetPwdActivity,
    private val secondStartLaunch: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (secondStartLaunch) {
            0 -> {
                // The cast needs a non-null Boolean. True shows titleText dark with the check
                // icon, and false shows it grey with the uncheck icon.
                if (value as Boolean) {
                    activity.binding.titleText.setTextColor(activity.getColor(R.color.color_1E1E1E))
                    // setCompoundDrawables draws with the drawable's own bounds, so the icons must
                    // have bounds set before this runs.
                    activity.binding.titleText.setCompoundDrawables(
                        activity.checkIcon,
                        null,
                        null,
                        null
                    )
                } else {
                    activity.binding.titleText.setTextColor(activity.getColor(R.color.color_A4A4A4))
                    activity.binding.titleText.setCompoundDrawables(
                        activity.uncheckIcon,
                        null,
                        null,
                        null
                    )
                }
            }

            1 -> {
                // This is the same toggle as mode 0, applied to subtitleText for the second rule.
                if (value as Boolean) {
                    activity.binding.subtitleText.setTextColor(activity.getColor(R.color.color_1E1E1E))
                    activity.binding.subtitleText.setCompoundDrawables(
                        activity.checkIcon,
                        null,
                        null,
                        null
                    )
                } else {
                    activity.binding.subtitleText.setTextColor(activity.getColor(R.color.color_A4A4A4))
                    activity.binding.subtitleText.setCompoundDrawables(
                        activity.uncheckIcon,
                        null,
                        null,
                        null
                    )
                }
            }

            else -> {
                // A null value means there is no pending error, so nothing is shown. Only the
                // pair's second element is used, as the dialog message.
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    val dialog = ToastDialog(
                        activity,
                        (pair.second as String?) ?: "",
                        activity.getString(R.string.ok_know),
                        activity.getString(R.string.tips)
                    )
                    // Mode 1 of LoginSetPwdClickListener receives the dialog's button clicks.
                    dialog.clickListener =
                        LoginSetPwdClickListener(activity, 1)
                    dialog.show2()
                    // Consume the error so it is not shown again.
                    activity.viewModel.errorFlow.tryEmit(null)
                }
            }
        }
    }

}
