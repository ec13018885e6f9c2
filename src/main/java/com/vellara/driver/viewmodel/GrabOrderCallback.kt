/*
 * Handles the response of a grab-order request. On code 200 with a data payload, it formats the
 * order's use time as a spoken-style sentence and then hands driverOrderId to onOrderGrabbed. The
 * sentence combines a day label, the hour and minute, the view model's subtitle and hint, and a
 * VIP tip when vip is 2; it is only logged. A 200 without data shows a JSON-error toast, other
 * codes toast the server message, and onFailed toasts any non-empty failure message.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.bean.GrabOrderBean
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GrabOrderCallback(
    private val viewModel: OrderHallViewModel2,
    private val onOrderGrabbed: (Long?) -> Unit
) : ErrorHandlingObserver<GrabOrderBean>(null) {
    override fun onFailed(message: String) {
        if (message.isNotEmpty()) {
            ToastMessage(6).run {
                this.duration = 0
                this.message = message
                ToastUtil.show(this)
            }
        }
    }

    override fun onSuccess(data: GrabOrderBean) {
        val bean = data as GrabOrderBean
        Logs.logDebug("receivingOrder success $bean")
        if (bean.code == 200) {
            bean.data?.run {
                try {
                    // If useTime is null, the empty string fails to parse and throws
                    // ParseException. The catch absorbs it, so no sentence is built but
                    // onOrderGrabbed still runs.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    val useTime = viewModel.orderData?.useTime ?: ""
                    val date = sdf.parse(useTime)
                    val calendar = Calendar.getInstance()
                    date ?.let { d ->
                        calendar.time = d
                        // Calendar.MONTH is zero-based, so adding 1 gives the calendar month, e.g.
                        // 0 becomes 1 for January.
                        val month = calendar.get(Calendar.MONTH) + 1
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        // Hour and minute are later passed as plain integer strings, so 9:05
                        // becomes "9" and "5" without padding.
                        val minute = calendar.get(Calendar.MINUTE)
                        val todayCalendar = Calendar.getInstance()
                        // Adding to DAY_OF_MONTH rolls over month and year, so on the last day of
                        // a month tomorrow falls on the 1st of the next.
                        val tomorrowCalendar = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, 1)
                        }

                        val afterTomorrowCalendar = Calendar.getInstance().apply {
                            add(Calendar.DAY_OF_MONTH, 2)
                        }

                        // the use date is compared with today, tomorrow and the day after
                        val dateStr =
                            if (DateRsaUtils.isSameDay(calendar, todayCalendar)) {
                                VellaraDriverHelper.application.getString(StringRes.today)
                            } else {
                                val isTomorrow = DateRsaUtils.isSameDay(calendar, tomorrowCalendar)
                                if (isTomorrow) {
                                    VellaraDriverHelper.application.getString(StringRes.tomorrow)
                                } else {
                                    val isAfterTomorrow = DateRsaUtils.isSameDay(calendar, afterTomorrowCalendar)

                                    // Dates beyond the day after tomorrow fall back to month and
                                    // day with their localized unit labels, e.g. month 5 day 3
                                    // gives "5 <month> 3 <date>".
                                    if (isAfterTomorrow) {
                                        VellaraDriverHelper.application.getString(StringRes.after_tomorrow)
                                    } else {

                                        "$month ${VellaraDriverHelper.application.getString(StringRes.month)} " + "$day ${VellaraDriverHelper.application.getString(StringRes.date)}"
                                    }
                                }

                            }

                        // The resource takes six format arguments in this order, and subtitle and
                        // hint are read from the view model at this moment.
                        var huuText = VellaraDriverHelper.application.getString(
                            StringRes.order_received_tts,
                            dateStr,
                            hour.toString(),
                            minute.toString(),
                            viewModel.subtitle.value,
                            viewModel.hint.value
                        )


                       if (viewModel.orderData?.vip == 2) {
                           huuText += viewModel.getApplication<android.app.Application>().getString(StringRes.tts_vip_tips)
                       }
                        Log.d("w", huuText)
                    }

                } catch (e: Exception) {

                }
                // This runs after the try, so a parse failure still reports the grabbed order;
                // driverOrderId comes from the data receiver of run.
                onOrderGrabbed.invoke(driverOrderId)
            } ?: run {
                try {
                    val string =
                        VellaraDriverHelper.application.resources.getString(StringRes.json_exception)
                    ToastMessage(6).run {
                        message = string
                        duration = 0
                        ToastUtil.show(this)
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            // A non-200 response with a null or empty message shows nothing.
            bean.message?.takeIf { it.isNotEmpty() }?.let {
                ToastMessage(6).run {
                    this.duration = 0
                    this.message = it
                    ToastUtil.show(this)
                }
            }
        }
    }
}
