/*
 * Applies each emitted Boolean to a view of ChangePwdActivity, with the constructor index picking
 * the target. For both labels, true gives the darker color and the check icon, and false gives the
 * lighter color and the uncheck icon. The launchers pass 0 for passwordVisible, 1 for
 * agreementChecked and 2 for the combined button state.
 */
package com.vellara.driver.ui.login

import kotlinx.coroutines.flow.FlowCollector
import com.vellara.driver.R

// index 0 and 1 update the two requirement labels, any other index toggles the action button
class PwdStateCollector(private val activity: ChangePwdActivity, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // The cast throws if a flow emits null or a non-Boolean, so only Boolean flows may
                // feed this collector.
                val selected = value as Boolean
                if (selected) {
                    activity.binding.titleText.setTextColor(activity.getColor(R.color.color_1E1E1E))
                    // setCompoundDrawables draws each icon at its existing bounds, so checkIcon
                    // and uncheckIcon need bounds set beforehand.
                    activity.binding.titleText.setCompoundDrawables(activity.checkIcon, null, null, null)
                } else {
                    activity.binding.titleText.setTextColor(activity.getColor(R.color.color_A4A4A4))
                    activity.binding.titleText.setCompoundDrawables(activity.uncheckIcon, null, null, null)
                }
            }
            1 -> {
                val selected = value as Boolean
                if (selected) {
                    activity.binding.subtitleText.setTextColor(activity.getColor(R.color.color_1E1E1E))
                    activity.binding.subtitleText.setCompoundDrawables(activity.checkIcon, null, null, null)
                } else {
                    activity.binding.subtitleText.setTextColor(activity.getColor(R.color.color_A4A4A4))
                    activity.binding.subtitleText.setCompoundDrawables(activity.uncheckIcon, null, null, null)
                }
            }
            else -> {
                val enabled = value as Boolean
                activity.binding.actionButton.isEnabled = enabled
            }
        }
    }
}
