/*
 * Handles clicks for many views of ModeSettingActivity, with the action code fixed at construction
 * choosing the behaviour. A click can show a tip popup beside a label, open a start-time picker,
 * open district selection or first confirm clearing it, or open option pickers for pickup distance
 * and estimated amount. Results come back through ModeSettingDateCallback or ModeSettingObserver
 * with their own kind codes: 1 for pickup distance, 2 for the clear-districts confirmation and 3
 * for estimated amount. Open pickers are kept in activity fields, so a new click dismisses the old
 * picker before showing its replacement.
 */
package com.vellara.driver.ui

import android.view.View
import app.res.StringRes
import com.vellara.driver.util.ClickDebounce
import com.bigkoo.pickerview.view.TimePickerView
import com.vellara.driver.util.CommonHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

class ModeSettingClickListener(val activity: ModeSettingActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val tip = activity.getString(StringRes.model_setting_tips_time)
                activity.showTipPopup(activity.binding.tvServiceTime, tip)
            }
            1 -> {
                val tip = activity.getString(StringRes.model_setting_tips_new)
                activity.showTipPopup(activity.binding.tvOrderTime, tip)
            }
            2 -> {
                // The callback needs a reference to the dialog, but the dialog only exists once
                // showTimePicker returns; the ref is filled in just before show().
                val dialogRef = Ref.ObjectRef<TimePickerView?>()
                val calendar = Calendar.getInstance()
                val startTime = activity.viewModel.reservationStartTime.value
                // With no stored start time the picker opens at the current time.
                if (!startTime.isNullOrEmpty()) {
                    // Parsing "HH:mm" gives a Date on the epoch day with only the hour and minute
                    // set; for example, "08:30" makes the picker open at 08:30.
                    val format: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                    var date = Date()
                    try {
                        // If parse returns null or throws, the picker keeps the current time.
                        date = format.parse(startTime) ?: Date()
                    } catch (e: Exception) {
                        // keep the current time when the stored value cannot be parsed
                    }
                    calendar.time = date
                }
                val title = activity.getString(StringRes.main_service_time_begin)
                val confirmText = activity.getString(StringRes.next)
                val dialog = CommonHelper.showTimePicker(
                    activity,
                    title,
                    calendar,
                    confirmText,
                    ModeSettingDateCallback(dialogRef, activity, 0)
                )
                dialogRef.element = dialog
                dialog.show()
            }
            3 -> {
                // Clicks that ClickDebounce reports as rapid are ignored.
                if (!ClickDebounce.isRapidClick()) {
                    // With no districts chosen, selection opens at once; otherwise a clear
                    // confirmation is shown, and ModeSettingObserver kind 2 empties the set on
                    // true.
                    if (activity.viewModel.selectedDistricts.value.isEmpty()) {
                        activity.openDistrictSelect()
                    } else {
                        activity.showConfirmDialog(
                            activity.getString(StringRes.district_clear),
                            ModeSettingObserver(activity, 2)
                        )
                    }
                }
            }
            4 -> {
                if (!ClickDebounce.isRapidClick()) {
                    activity.openDistrictSelect()
                }
            }
            5 -> {
                if (!ClickDebounce.isRapidClick()) {
                    activity.openDistrictSelect()
                }
            }
            6 -> {
                // Finds the index of the option whose code matches the current selection, and uses
                // 0 when none matches; for example, codes [-1, 1, 3] with 3 selected give 2.
                var selectedIndex = 0
                val iterator = activity.viewModel.pickUpDistanceOptions.value.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    if (iterator.next().code == activity.viewModel.selectedPickUpDistance.value.code) {
                        selectedIndex = index
                        break
                    }
                    index++
                }
                // Any picker still open from an earlier click is dismissed before the field is
                // replaced.
                activity.pickUpDistancePicker?.dismiss()
                val title = activity.getString(StringRes.please_select)
                val picker = CommonHelper.showOptionPickerWithData(
                    activity,
                    title,
                    activity.viewModel.pickUpDistanceOptions.value,
                    selectedIndex,
                    ModeSettingObserver(activity, 1)
                )
                activity.pickUpDistancePicker = picker
                picker.show()
            }
            7 -> {
                // This is the same index lookup as action 6, applied to the estimated-amount
                // options; the choice comes back through ModeSettingObserver kind 3.
                var selectedIndex = 0
                val iterator = activity.viewModel.estimatedAmountOptions.value.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    if (iterator.next().code == activity.viewModel.selectedEstimatedAmount.value.code) {
                        selectedIndex = index
                        break
                    }
                    index++
                }
                activity.estimatedAmountPicker?.dismiss()
                val title = activity.getString(StringRes.please_select)
                val picker = CommonHelper.showOptionPickerWithData(
                    activity,
                    title,
                    activity.viewModel.estimatedAmountOptions.value,
                    selectedIndex,
                    ModeSettingObserver(activity, 3)
                )
                activity.estimatedAmountPicker = picker
                picker.show()
            }
            8 -> {
                val tip = activity.getString(StringRes.model_setting_bargain_price_tips)
                activity.showTipPopup(activity.binding.tvBargainPrice, tip)
            }
            9 -> {
                val tip = activity.getString(StringRes.model_setting_tips_acceptOrder_type)
                activity.showTipPopup(activity.binding.tvAcceptOrderType, tip)
            }
            10 -> {
                val tip = activity.getString(StringRes.model_setting_tips_pickup_distance)
                activity.showTipPopup(activity.binding.tvPickUpDistance, tip)
            }
            else -> {
                // Every action code not matched above, negative ones included, ends here.
                val tip = activity.getString(StringRes.model_setting_tips_estimated_order_amount)
                activity.showTipPopup(activity.binding.tvEstimatedOrderAmount, tip)
            }
        }
    }
}
