/*
 * Picks the connector label placed between the service start and end times and writes it into the
 * view model, using the next-day wording whenever the end is not later than the start.
 */
package com.vellara.driver.ui

import android.content.Context
import androidx.compose.runtime.State
import com.vellara.driver.R
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.viewmodel.UserModelSettingViewModel
import java.util.Date

internal fun updateServiceTimeTo(
        viewModel: UserModelSettingViewModel,
        context: Context,
        serviceStartTime: State<String?>,
        serviceEndTime: State<String?>
) {
    // Null times are passed on as empty strings rather than skipped, so both parses always run.
    val startTimeDate: Date = CommonHelper.getInstance()
            .parseHourMinute(serviceStartTime.value ?: "")
    val endTimeDate: Date = CommonHelper.getInstance()
            .parseHourMinute(serviceEndTime.value ?: "")
    // An end time not after the start time means the service period runs into the next day
    if (startTimeDate.getTime() >= endTimeDate.getTime()) {
        // For example, start 22:00 and end 06:00 give a start at or after the end, selecting this
        // string.
        viewModel.serviceTimeTo.value = context.getString(R.string.main_to_tomorrow)
    } else {
        viewModel.serviceTimeTo.value = context.getString(R.string.main_to)
    }
}
