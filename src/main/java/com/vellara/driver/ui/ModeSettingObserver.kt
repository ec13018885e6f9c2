/*
 * Receives the results of pickers, dialogs and page-state changes for ModeSettingActivity and
 * handles them according to the kind code given at construction. The type of the argument depends
 * on the kind and is enforced by casts, so a mismatched argument throws ClassCastException.
 * Depending on the kind, it updates view model selections, clears districts, submits or discards
 * the configuration, or shows and dismisses the loading dialog.
 */
package com.vellara.driver.ui

import app.res.StringRes
import com.vellara.driver.bean.ModelSettingItemDto
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper

class ModeSettingObserver(val activity: ModeSettingActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // The String argument is checked but not used; the title is recomputed from the stored
            // times only when both of them are set.
            0 -> {
                arg as String
                activity.viewModel.let { vm ->
                    val startStr = vm.reservationStartTime.value
                    if (!startStr.isNullOrEmpty()) {
                        val endStr = vm.reservationEndTime.value
                        if (!endStr.isNullOrEmpty()) {
                            val date1 = DateRsaUtils.parseTimeOfDay(vm.reservationStartTime.value ?: "")
                            val date2 = DateRsaUtils.parseTimeOfDay(vm.reservationEndTime.value ?: "")
                            // When the start is not earlier than the end, the range runs over
                            // midnight; for example, 22:00 to 06:00, or equal times, picks the
                            // tomorrow text, while 08:00 to 18:00 picks the plain one.
                            if (date1.time >= date2.time) {
                                vm.titleText.value = VellaraDriverHelper.application.getString(StringRes.main_to_tomorrow)
                            } else {
                                vm.titleText.value = VellaraDriverHelper.application.getString(StringRes.main_to)
                            }
                        }
                    }
                }
            }
            1 -> {
                // A null selection is replaced by an item with code "-1".
                val dto = arg as ModelSettingItemDto?
                activity.viewModel.selectedPickUpDistance.value = dto ?: ModelSettingItemDto("-1", "\u81ea\u52a8")
            }
            2 -> {
                arg as Boolean
                if (arg) {
                    val vm = activity.viewModel
                    // tryEmit replaces the selection with an empty set, and the summary is then
                    // rebuilt from it.
                    vm.selectedDistricts.tryEmit(emptySet())
                    vm.updateDistrictSummary()
                }
            }
            3 -> {
                val dto = arg as ModelSettingItemDto?
                activity.viewModel.selectedEstimatedAmount.value = dto ?: ModelSettingItemDto("-1", "\u81ea\u52a8")
            }
            // On true the configuration is submitted; on false the screen closes without
            // submitting.
            4 -> {
                arg as Boolean
                if (arg) {
                    activity.viewModel.submitModelConfig()
                } else {
                    activity.finish()
                }
            }
            else -> {
                // Loading shows the dialog, Finish dismisses it and closes the screen, and any
                // other state only dismisses it.
                arg as PageState
                if (arg == PageState.Loading) {
                    activity.showLoadingDialog()
                } else if (arg == PageState.Finish) {
                    activity.dismissLoadingDialog()
                    activity.finish()
                } else {
                    activity.dismissLoadingDialog()
                }
            }
        }
    }
}
