/*
 * Recomputes once a minute the countdown tip for each CONFIRM or SET_OUT order in totalList. The
 * text, color, background and icon are written straight into the shared OrderData objects, and
 * ordersFlow's current value is emitted again so observers redraw. The loop ends when the delay is
 * cancelled.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.R
import android.app.Application
import app.res.DrawableRes
import app.res.StringRes
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.OrderState
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

// 后台刷新协程
class OrderTipsRefreshCoroutine(
    private val totalList: List<OrderData>,
    private val viewModel: DriverStatusViewModel
) {
    suspend operator fun invoke() {
        var isRunning = true
        while (isRunning) {
            totalList.forEach {
                if (it.orderState == OrderState.CONFIRM || it.orderState == OrderState.SET_OUT) {
                    // Milliseconds left until the order's use time; this is zero or negative once
                    // that time has passed.
                    val timeLong = it.useTimeMillis - System.currentTimeMillis()
                    val serviceTips: String
                    val serviceTipsColor: Int
                    val serviceTipsbg: Int
                    val serviceTipsIcon: Int
                    when {
                        timeLong > 60 * 60 * 1000 -> {
                            // Rounds up to whole minutes. For example, 90 min 30 s = 5,430,000 ms
                            // becomes (5,430,000 + 59,999) / 60,000 = 91 minutes = 5,460,000 ms,
                            // which shows as 1 hour 31 minutes.
                            val roundedLong = (timeLong + 60 * 1000 - 1) / (60 * 1000) * (60 * 1000)
                            // A day count is shown only from 24 hours up. For example, 26 hours
                            // gives 1 day, and the hour part becomes 26 % 24 = 2.
                            val day = if (roundedLong >= 24 * 60 * 60 * 1000) {
                                "${roundedLong / (24 * 60 * 60 * 1000)}${viewModel.getApplication<Application>().getString(
                                    StringRes.day
                                )}"
                            } else {
                                ""
                            }
                            serviceTips = viewModel.getApplication<Application>().getString(
                                StringRes.main_order_tips_above_one_hour,
                                day + "${(roundedLong % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000)}${viewModel.getApplication<Application>().getString(
                                    StringRes.hour
                                )}" +
                                        "${(roundedLong % (60 * 60 * 1000)) / (60 * 1000)}${viewModel.getApplication<Application>().getString(
                                            StringRes.minute
                                        )}"
                            )
                            serviceTipsColor =
                                viewModel.getApplication<Application>().getColor(R.color.color_3067FD)
                            serviceTipsbg = R.drawable.bg_home_tips_blue
                            serviceTipsIcon = DrawableRes.icon_time_home
                        }

                        // Within the hour the minutes are rounded up, so 30 s left shows as
                        // (30,000 + 59,999) / 60,000 = 1 minute.
                        timeLong > 0 -> {
                            serviceTips = viewModel.getApplication<Application>().getString(
                                StringRes.main_order_tips_within_one_hour,
                                "${((timeLong % (60 * 60 * 1000)) + 60 * 1000 - 1) / (60 * 1000)}"
                            )
                            serviceTipsColor =
                                viewModel.getApplication<Application>().getColor(R.color.color_FF5E36)
                            serviceTipsbg = R.drawable.bg_home_tips_origin
                            serviceTipsIcon = DrawableRes.icon_time_home_origin
                        }

                        else -> {
                            // Zero or less time left shows the over-time tip in red.
                            serviceTips = viewModel.getApplication<Application>().getString(
                                StringRes.main_order_tips_over_time
                            )
                            serviceTipsColor =
                                viewModel.getApplication<Application>().getColor(R.color.color_FF273D)
                            serviceTipsbg = R.drawable.bg_home_tips_red
                            serviceTipsIcon = DrawableRes.icon_time_home_red
                        }
                    }
                    // The tip fields are changed on the list's own objects, so anything holding
                    // these orders sees the new values.
                    it.serviceTips = serviceTips
                    it.serviceTipsColor = serviceTipsColor
                    it.serviceTipsbg = serviceTipsbg
                    it.serviceTipsIcon = serviceTipsIcon
                }
            }
            // 更新 UI
            viewModel.ordersFlow.tryEmit(viewModel.ordersFlow.value)
            try {
                // Cancellation is caught here instead of rethrown, so the loop ends and the call
                // returns normally.
                delay(60 * 1000)
            } catch (e: CancellationException) {
                // 取消时结束刷新
                isRunning = false
            }
        }
    }
}
