/*
 * Routes the result of one of three network calls to the view model that made it, based on the
 * integer type given at construction. Both onSuccess and onFailed branch on that same type. Each
 * branch casts owner to one view model class: type 0 needs an OrderHallViewModel, type 1 a
 * ModelSettingsViewModel, and any other value a DriverOrderViewModel, or the cast throws
 * ClassCastException. Results reach the UI through the view model's flows, launched in its
 * viewModelScope through ScopeHolder, or through toasts.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.util.Log
import com.vellara.driver.bean.DistrictsAllResponseBean
import com.vellara.driver.bean.GrabOrderBean
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Unified callback handler for multiple API types:
 * - TYPE_ORDER_PUSH (0): Order grab result + announcement text
 * - TYPE_DISTRICTS_ALL (1): District list response
 * - any other type: Port list response
 */
class ApiResultCallback(
    private val owner: BaseViewModel,
    private val type: Int
) : ErrorHandlingObserver<Any>(owner) {

    /**
     * Casts t to the bean for the current type before reading its code, so a response of another
     * bean class throws ClassCastException here. Only SUCCESS_CODE (200) counts as success in
     * every branch.
     */
    override fun onSuccess(t: Any) {
        when (type) {
            TYPE_ORDER_PUSH -> {
                val response = t as GrabOrderBean
                Logs.logDebug("orderPush success")
                val viewModel = owner as OrderHallViewModel
                // The announcement is built first, and the success side effect is emitted
                // afterwards, outside the try. Any exception while building the text is caught, so
                // it never stops that emit.
                if (response.code == SUCCESS_CODE) {
                    // Build the TTS announcement text for the order
                    try {
                        // useTime must match this pattern to parse; a parse failure or a null date
                        // skips the announcement text entirely.
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        val d = df.parse(viewModel.orderHallData?.useTime ?: "")
                        val c = Calendar.getInstance()
                        if (d != null) {
                            c.time = d
                            // Calendar.MONTH is zero-based, so the +1 gives the spoken month
                            // number: index 2 becomes 3.
                            val mon = c[Calendar.MONTH] + 1
                            val day = c[Calendar.DATE]
                            val h = c[Calendar.HOUR_OF_DAY]
                            val minute = c[Calendar.MINUTE]

                            // todayDate is one day ahead of now and todayDate2 two days ahead.
                            val today = Calendar.getInstance()
                            val todayDate = Calendar.getInstance()
                            todayDate.add(Calendar.DATE, 1)
                            val todayDate2 = Calendar.getInstance()
                            todayDate2.add(Calendar.DATE, 2)
                            var time = ""
                            // The label is chosen by calendar day, not by elapsed hours. A time
                            // later today gives the today string, one day ahead gives tomorrow,
                            // and two days ahead gives after_tomorrow. Anything else, past days
                            // included, falls back to month and day numbers, such as "3 <month> 9
                            // <date>" for month index 2 and day 9.
                            if (DateRsaUtils.isSameDay(c, today)) {
                                time = VellaraDriverHelper.getApplication().getString(StringRes.today)
                            } else {
                                val isTomorrow = DateRsaUtils.isSameDay(c, todayDate)
                                if (isTomorrow) {
                                    time = VellaraDriverHelper.getApplication().getString(StringRes.tomorrow)
                                } else {
                                    val isAfterTomorrow = DateRsaUtils.isSameDay(c, todayDate2)
                                    if (isAfterTomorrow) {
                                        time = VellaraDriverHelper.getApplication().getString(StringRes.after_tomorrow)
                                    } else {
                                        time = "$mon ${VellaraDriverHelper.getApplication().getString(StringRes.month)} $day ${VellaraDriverHelper.getApplication().getString(StringRes.date)}"
                                    }
                                }
                            }
                            // The format arguments come in this order: day label, hour of day (0
                            // to 23), minute without zero padding, start address and end address.
                            var text = VellaraDriverHelper.getApplication().getString(StringRes.order_received_tts, time, h.toString(), minute.toString(), viewModel.startAddressText.value, viewModel.endAddressText.value)
                            // Only a vip value of exactly 2 appends the tip; null or any other
                            // value leaves the text unchanged.
                            if (2 == viewModel.orderHallData?.vip) {
                                text += viewModel.getApplication<Application>().getString(StringRes.tts_vip_tips)
                            }
                            Log.d("o", text)
                        }
                    } catch (e: Exception) {
                    }

                    // The Pair's first element tells collectors of uiSideEffectFlow whether the
                    // grab succeeded.
                    ScopeHolder.launchInScope(viewModel.viewModelScope) {
                        viewModel.uiSideEffectFlow.emit(
                            Pair(
                                true,
                                viewModel.getApplication<Application>().getString(
                                    StringRes.grab_order_success
                                )
                            )
                        )
                    }
                } else {
                    Logs.logValue(response)
                    // A non-200 code sends the server's own message to the same flow, paired with
                    // false.
                    ScopeHolder.launchInScope(viewModel.viewModelScope) {
                        viewModel.uiSideEffectFlow.emit(
                            Pair(
                                false,
                                response.message
                            )
                        )
                    }
                }
            }

            TYPE_DISTRICTS_ALL -> {
                val response = t as DistrictsAllResponseBean
                Logs.logDebug("getCityDistricts success $t")
                if (response.code == SUCCESS_CODE) {
                    // The save runs on Dispatchers.IO inside the settings view model's scope;
                    // non-200 codes are dropped without any message.
                    ScopeHolder.launchInScope(
                        scope = (owner as ModelSettingsViewModel).viewModelScope,
                        context = Dispatchers.IO,
                        block = { saveCityDistricts(response) }
                    )
                }
            }

            else -> {
                val response = t as PortResponseBean
                Logs.logDebug("getUserPorts：$t")
                if (response.code == SUCCESS_CODE) {
                    (owner as DriverOrderViewModel).refreshEvents.tryEmit(response.data)
                } else {
                    val msg = response.message
                    if (!msg.isNullOrEmpty()) {
                        val toast = ToastMessage(6)
                        toast.text = msg
                        toast.duration = 0
                        ToastUtil.show(toast)
                    }
                }
            }
        }
    }

    override fun onFailed(msg: String) {
        when (type) {
            TYPE_ORDER_PUSH -> {
                Logs.logDebug("orderPush fail $msg")
                if (msg.isNotEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = msg
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
                val viewModel = owner as OrderHallViewModel
                // sendMessage receives the message even when it is empty, since only the toast
                // above checks for emptiness.
                ScopeHolder.launchInScope(viewModel.viewModelScope, block = { viewModel.sendMessage(msg) })
            }

            TYPE_DISTRICTS_ALL -> {
                // No special handling on failure for districts
            }

            else -> {
                if (msg.isNotEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = msg
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
        }
    }

    private fun logMessage(msg: String) {
    }

    companion object {
        private const val SUCCESS_CODE = 200
        private const val TYPE_ORDER_PUSH = 0
        private const val TYPE_DISTRICTS_ALL = 1
    }
}
