/*
 * A modal dialog that shows one booked (appointment) order and lets the driver open it on the map,
 * ignore it, or confirm it. The Builder copies the order data and click listener into the dialog.
 * createView then wires the three buttons and fills the labels from that order. Confirming calls
 * orderConfirm, which sends the request through BusinessModel and guards against repeat taps with
 * isLoading. Every outcome is reported through btnClickListener using one of the companion type
 * strings. On a successful grab, playGrabSuccess speaks a summary of the order aloud through
 * TtsManager.
 */
package com.vellara.driver.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.base.BaseDialog
import com.vellara.driver.bean.GrabOrderBean
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.OrderHallBean.Data
import app.ui.binding.AdvanceDialogBinding as DialogAdvanceOrderBinding
import com.vellara.driver.enums.IncomeType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.ui.GrabOrderActivity
import com.vellara.driver.util.appGlobalScope
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.launchCatch
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The constructor is private, so instances come only from Builder.create, which also makes the
 * dialog ignore touches outside it.
 */
class AppointmentOrderDialog private constructor(context: Context) : BaseDialog(context) {

    /**
     * This is assigned in createView, so reading it before the view is created would throw.
     */
    private lateinit var binding: DialogAdvanceOrderBinding

    /**
     * Called with one of the LISTENER_TYPE_* strings plus a message; the message is empty for
     * leave and ignore.
     */
    var btnClickListener: ((type: String, msg: String) -> Unit)? = null

    internal var orderDetail: Data? = null

    /**
     * Set true just before the confirm request is sent and reset in both callbacks, so taps on
     * confirm while a request is pending are dropped.
     */
    private var isLoading = false

    class Builder(var context: Context) {
        private var btnClickListener: ((type: String, msg: String) -> Unit)? = null

        private var orderDetail: Data? = null

        fun setOrderData(orderDetail: Data?): Builder {
            this.orderDetail = orderDetail
            return this
        }

        fun setBtnClickListener(listener: ((type: String, msg: String) -> Unit)?): Builder {
            this.btnClickListener = listener
            return this
        }

        fun create(): AppointmentOrderDialog {
            val dialog = AppointmentOrderDialog(context)
            dialog.btnClickListener = btnClickListener
            dialog.orderDetail = orderDetail
            dialog.canceledOnTouchOutside = false
            return dialog
        }
    }

    /**
     * These are the type strings handed to btnClickListener, one per way the driver can leave or
     * resolve the dialog.
     */
    companion object {
        val LISTENER_TYPE_LEAVE = "leave"
        val LISTENER_TYPE_IGNORE = "ignore"
        val LISTENER_TYPE_SUCCESS = "success"
        val LISTENER_TYPE_FAIL = "fail"
    }

    override fun createView(): View {
        binding = DialogAdvanceOrderBinding.inflate(LayoutInflater.from(context))
        // This opens GrabOrderActivity for the order and reports LEAVE, but leaves the dialog
        // open; a missing order sends userOrderId 0.
        binding.dialogAdvanceMapBtn.setOnClickListener {
            val intent = Intent(context, GrabOrderActivity::class.java)
            var bundle = Bundle()
            bundle.putLong(
                "userOrderId", orderDetail?.userOrderId ?: 0L
            )
            intent.putExtra("bundle", bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            btnClickListener?.invoke(LISTENER_TYPE_LEAVE, "")
        }

        binding.dialogAdvanceIgnoreBtn.setOnClickListener {
            dismiss2()
            btnClickListener?.invoke(LISTENER_TYPE_IGNORE, "")
        }

        binding.dialogAdvanceConfirmBtn.setOnClickListener {
            if (isLoading) return@setOnClickListener
            // The confirm request starts on the app-wide scope through launchCatch, so it is not
            // tied to this dialog's lifetime.
            appGlobalScope.launchCatch {
                orderConfirm(orderDetail, null, null)
            }
        }

        // When orderDetail is null, the labels keep their layout defaults and only the button
        // listeners are set.
        orderDetail?.let {
            binding.serviceTitle.text = CommonHelper.buildOrderTimeLabel(
                it.timeType, it.vehicleTypeDesc
            )
            binding.serviceTitle.compoundDrawablePadding = VellaraUtils.dpToPx(context, 4f)
            binding.serversDay.text = DateRsaUtils.formatRelativeDate(it.useTime)
            binding.serversStartTime.text = DateRsaUtils.formatTimeOfDay(it.useTime)

            val df = DecimalFormat("#.##")
            df.roundingMode = RoundingMode.HALF_UP
            // Distances above 1000 metres are shown in kilometres with up to two decimals, rounded
            // half-up. For example, 1234 gives "1.23 km" and 2500 gives "2.5 km", while exactly
            // 1000 stays "1000 m". A missing distance shows "0 m".
            binding.serversEstimatedDistance.text = (it.estimatedDistance ?: 0).let { it ->
                if (it > 1000) {
                    df.format(it.toFloat().div(1000)).toString() + " km"
                } else {
                    "$it m"
                }
            }
            // The income type is mapped to its localized label, and any unknown type shows "-".
            binding.serversPriceLabel.text = when (it.incomeType) {
                IncomeType.VALUATION.type -> {
                    MainApplication.getInstances().getString(R.string.order_income_type_valuation)
                }

                IncomeType.FIXED_PRICE.type -> {
                    MainApplication.getInstances().getString(R.string.order_income_type_fixed_price)
                }

                IncomeType.TAXIMETER.type -> {
                    MainApplication.getInstances().getString(R.string.order_income_type_taximeter)
                }

                else -> {
                    "-"
                }
            }
            binding.serversPrice.text = "${it.currency} ${it.totalFee}"
            binding.serversStartAddress.text = StringBuilder().append(it.startAddress?.cityName).append("•")
                .append(it.startAddress?.address)
            binding.serversEndAddress.text = StringBuilder().append(it.endAddress?.cityName).append("•")
                .append(it.endAddress?.address)
            // The port row, its connecting bar and its indicator are shown or hidden together,
            // depending on whether a port label could be built.
            var portName: String? = CommonHelper.buildPortLabel(
                it.clearancePortName, it.clearancePortId
            )
            if (portName.isNullOrEmpty()) {
                binding.serversPortName.visibility = View.GONE
                binding.stepWayBar.visibility = View.GONE
                binding.stepWayIndicator.visibility = View.GONE
            } else {
                binding.serversPortName.visibility = View.VISIBLE
                binding.stepWayBar.visibility = View.VISIBLE
                binding.stepWayIndicator.visibility = View.VISIBLE
                binding.serversPortName.text =
                    StringBuilder("${binding.root.context.getString(R.string.main_order_way_label)}•$portName")
            }
        }

        return binding.root
    }

    /**
     * Does nothing when there is no order. Otherwise it builds the request fields in insertion
     * order and marks the dialog as loading. Both the success and failure paths clear the loading
     * flag, notify the listener and dismiss.
     */
    fun orderConfirm(orderDetail: Data?, latitude: String?, longitude: String?) {
        orderDetail ?: return
        val map: MutableMap<String, Any?> = linkedMapOf()
        map["driverId"] = (DriverManager.driverInfo.value as LoginBean.DriverInfo?)?.driver?.driverId.toString()
        map["userOrderId"] = orderDetail.userOrderId.toString()
        map["orderStatus"] = OrderState.CONFIRM.toString()
        map["longitude"] = latitude
        map["latitude"] = longitude
        isLoading = true
        BusinessModel.getInstance().orderConfirm(map, object : ResponseCallback<GrabOrderBean>(null) {

            override fun onSuccess(result: GrabOrderBean) {
                isLoading = false
                Logger.d("orderPush success")
                // Only a result code of 200 counts as a grab; any other code reports FAIL with the
                // server message, or an empty string when none is given.
                if (result.code == 200) {
                    // The spoken summary runs before the listener is told of success and before
                    // the dialog is dismissed.
                    playGrabSuccess(orderDetail)
                    btnClickListener?.invoke(
                        LISTENER_TYPE_SUCCESS,
                        this@AppointmentOrderDialog.context.getString(R.string.grab_order_success)
                    )
                    dismiss2()
                } else {
                    Logger.d(result)
                    btnClickListener?.invoke(LISTENER_TYPE_FAIL, result.message ?: "")
                    dismiss2()
                }
            }

            override fun onFailed(msg: String) {
                isLoading = false
                Logger.d("orderPush fail $msg")
                btnClickListener?.invoke(LISTENER_TYPE_FAIL, msg)
                dismiss2()
            }
        })
    }

    /**
     * Any exception in the parsing or speaking below is swallowed, so a bad useTime only means
     * nothing is spoken.
     */
    private fun playGrabSuccess(orderDetail: Data?) {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val useCalendar = Calendar.getInstance().apply {
                // The use time must match "yyyy-MM-dd HH:mm". If parse returns null, the method
                // exits without speaking.
                time = inputFormat.parse(orderDetail?.useTime ?: "") ?: return
            }

            // 日期计算
            val nowCalendar = Calendar.getInstance()
            val nextCalendar = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }
            val nextNextCalendar = Calendar.getInstance().apply {
                add(Calendar.DATE, 2)
            }
            // The day is described relative to now: today, tomorrow, or the day after. Any later
            // or earlier date falls back to month and day, with one added to Calendar's zero-based
            // month, so March 7 gives "3 … 7 …".
            val dayDesc = if (DateRsaUtils.isSameDay(useCalendar, nowCalendar)) {
                MainApplication.getInstances().getString(R.string.today)
            } else if (DateRsaUtils.isSameDay(useCalendar, nextCalendar)) {
                MainApplication.getInstances().getString(R.string.tomorrow)
            } else if (DateRsaUtils.isSameDay(useCalendar, nextNextCalendar)) {
                MainApplication.getInstances().getString(R.string.after_tomorrow)
            } else {
                "${useCalendar.get(Calendar.MONTH) + 1} ${MainApplication.getInstances().getString(R.string.month)} ${useCalendar.get(Calendar.DAY_OF_MONTH)} ${
                    MainApplication.getInstances().getString(
                        R.string.date
                    )
                }"
            }

            // Hour and minute are passed as plain numbers with no zero padding, so 09:05 becomes
            // "9" and "5". The start and end addresses are joined as "city•address", the same as
            // the labels above.
            var ttsStr = MainApplication.getInstances().getString(
                R.string.order_received_tts,
                dayDesc,
                useCalendar.get(Calendar.HOUR_OF_DAY).toString(),
                useCalendar.get(Calendar.MINUTE).toString(),
                StringBuilder().append(orderDetail?.startAddress?.cityName).append("•")
                    .append(orderDetail?.startAddress?.address).toString(),
                StringBuilder().append(orderDetail?.endAddress?.cityName).append("•")
                    .append(orderDetail?.endAddress?.address).toString(),
            )
            // Only a vip value of 2 appends the extra spoken tip.
            if (orderDetail != null && 2 == orderDetail.vip) {
                ttsStr += context.getString(R.string.tts_vip_tips)
            }
            Log.d("AppointmentOrderDialog", ttsStr)
            TtsManager.instance.startSpeaking(ttsStr)
        } catch (e: Exception) {

        }
    }
}
