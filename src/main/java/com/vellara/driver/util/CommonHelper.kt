/*
 * Groups the driver app's shared UI, formatting and navigation helpers in one singleton. Picker
 * methods create an empty holder first and pass it to a layout binder, then fill it with the built
 * picker so the binder can reach the picker later. getAddress wraps the AMap reverse-geocoding
 * callback in a suspend function, and isSameCity calls it twice in sequence. processForbidden and
 * the forbidden dialog's dismiss listener both use the forbiddenShown flag, so at most one such
 * dialog is requested at a time. The label methods read their strings through
 * VellaraDriverHelper.application, so that must be initialised before they are called.
 */
package com.vellara.driver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.contrarywind.view.WheelView
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.ImRecord
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.model.CommonModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.receivers.NotificationReceiver
import com.vellara.driver.ui.OrderDetailActivity
import com.vellara.driver.ui.ProcessOrderActivity
import com.taobao.tao.log.TLog
import app.callbacks.ServiceTimeEndPicker
import app.dialog.AlertDialogFragment
import notification.NotificationStyle
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Arrays
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

object CommonHelper {

    /**
     * Set to true just before the forbidden dialog is shown, and back to false by the dialog's
     * dismiss listener or when show() throws; processForbidden returns early while it is true.
     */
    var forbiddenShown: Boolean = false

    @JvmStatic
    fun dialPhone(context: Context, phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and never places the call;
        // trim() drops surrounding whitespace, and a failure to start the dialer is only logged.
        try {
            val intent1 = Intent()
            intent1.action = Intent.ACTION_DIAL
            val data = Uri.parse("tel:${phoneNum.trim()}")
            intent1.data = data
            context.startActivity(intent1)
        } catch (e: Exception) {
            Log.d("CommonHelper", e.toString())
        }
    }

    @SuppressLint("MissingInflatedId")
    @JvmStatic
    fun showTimePicker(
        context: Context, type: String?,
        startTime: Calendar?, endTime: String?,
        listener: OnTimeSelectListener?
    ): TimePickerView {
        // The holder starts empty because ServiceTimeEndPicker receives it while the layout is
        // bound, before build() returns; it is filled below so it points at the finished picker.
        val pickerRef = Ref.ObjectRef<TimePickerView>()
        // Only the hour and minute wheels are shown, at indices 3 and 4 of year, month, day, hour,
        // minute, second; empty labels leave the wheels without unit text.
        val timePickerView = TimePickerBuilder(context, listener)
            .setLayoutRes(R.layout.pickerview_custom_time, ServiceTimeEndPicker(type.orEmpty(), endTime.orEmpty(), pickerRef))
            .setDate(startTime)
            .isCyclic(true)
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .setLabel("", "", "", "", "", "")
            .build()
        // The picker is not shown here, so the caller must call show() on the returned view.
        pickerRef.element = timePickerView
        return timePickerView

    }


    @JvmStatic
    fun createMarkerInfoWindow(context: Context, snippet: String): View {
        //自定义一个布局样式
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent returns a standalone view, and layout params on the XML
        // root are ignored.
        val view = inflater.inflate(R.layout.custom_amap_marker_up_window, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvSnippet = view.findViewById<TextView>(R.id.tv_snippet)
        // The title is always hidden, and the snippet shows only when it is non-empty, so an empty
        // snippet gives a view with both texts hidden.
        tvTitle.visibility = View.GONE
        if (snippet.isEmpty()) {
            tvSnippet.visibility = View.GONE
        } else {
            tvSnippet.visibility = View.VISIBLE
            tvSnippet.text = snippet
        }

        return view
    }


    @SuppressLint("MissingInflatedId")
    @JvmStatic
    fun showOptionPicker(
        context: Context,
        title: String?,
        options: List<String>,
        defaultSelectedPosition: Int,
        listener: ((String) -> Unit)?
    ): OptionsPickerView<String> {

        // selectedRef receives the chosen item from the builder callback, and pickerRef receives
        // the built picker; both go to DialogViewBinder, which reads them after construction.
        val selectedRef = Ref.ObjectRef<Any?>()
        val pickerRef = Ref.ObjectRef<OptionsPickerView<*>?>()

        // index is the first-wheel position and is used directly on options, so an index outside
        // the list throws.
        val builder = OptionsPickerBuilder(context) { index, _, _, _ -> selectedRef.element = options[index] }
        val pLayoutRes = R.layout.pickerview_options_custom
        val pOptionListener = DialogViewBinder(title.orEmpty(), pickerRef, { listener?.invoke(it as String) }, selectedRef, 0)
        builder.setLayoutRes(pLayoutRes, pOptionListener).setSelectOptions(defaultSelectedPosition)
        val pickerView = builder.build<String>()
        pickerRef.element = pickerView
        // The top bar in the custom layout is hidden after build, through the picker's
        // contentContainer.
        pickerView.contentContainer.findViewById<View>(R.id.rv_topbar).visibility = View.GONE
        // show() runs before setPicker(), so the wheel data is filled in after the dialog is
        // already visible.
        pickerView.show()
        pickerView.setPicker(options)
        return pickerView
    }

    @SuppressLint("MissingInflatedId")
    @JvmStatic
    fun showOptionPickerWithData(
        context: Context,
        title: String?,
        dataList: List<*>,
        defaultSelectedPosition: Int,
        listener: ((Any?) -> Unit)?
    ): OptionsPickerView<Any?> {

        val selectedRef = Ref.ObjectRef<Any?>()
        val pickerRef = Ref.ObjectRef<OptionsPickerView<*>?>()

        // This matches showOptionPicker except that the items are arbitrary objects passed
        // unchanged to the listener, and the last DialogViewBinder argument is 1 instead of 0.
        val builder = OptionsPickerBuilder(context) { index, _, _, _ -> selectedRef.element = dataList[index] }
        val pLayoutRes = R.layout.pickerview_options_custom
        val pOptionListener = DialogViewBinder(title.orEmpty(), pickerRef, { listener?.invoke(it) }, selectedRef, 1)
        builder.setLayoutRes(pLayoutRes, pOptionListener).setSelectOptions(defaultSelectedPosition)
        val pickerView = builder.build<Any?>()
        pickerRef.element = pickerView
        pickerView.contentContainer.findViewById<View>(R.id.rv_topbar).visibility = View.GONE
        pickerView.show()
        pickerView.setPicker(dataList)
        return pickerView
    }

    @JvmStatic
    fun getSubBusinessTypeLabel(type: Int): String {

        // A code that matches none of the five flight and station types gives an empty string,
        // whereas getIncomeTypeLabel returns null for unmatched codes.
        return when (type) {
            SubBusinessType.PICK_UP.type -> VellaraDriverHelper.application.getString(R.string.flinght_label_pick_up)
            SubBusinessType.DROP_OFF.type -> VellaraDriverHelper.application.getString(R.string.flinght_label_drop_off)
            SubBusinessType.STATION.type -> VellaraDriverHelper.application.getString(R.string.flinght_label_station)
            SubBusinessType.SEND_STATION.type -> VellaraDriverHelper.application.getString(R.string.flinght_label_send_station)
            SubBusinessType.POINT_TO_POINT.type -> VellaraDriverHelper.application.getString(R.string.flinght_label_point)
            else -> ""
        }
    }

    @JvmStatic
    fun emptyToNull(str: String?): String? {
        // Both null and "" become null, while whitespace-only strings such as " " are returned
        // unchanged.
        return if (str.isNullOrEmpty()) null else str
    }


    @JvmStatic
    fun buildOrderTimeLabel(timeType: Int, time: String?): String {
        val application = VellaraDriverHelper.application
        // Each known prefix carries a trailing space, for example realtime with "10:00" gives
        // "<realtime label>  · 10:00". An unknown type gives " · 10:00", and a null time prints as
        // "null".
        val keyPrefix =
            if (timeType == OrderTimeType.REALTIME.type) application.getString(R.string.order_time_type_realtime)
                .plus(" ") else if (timeType == OrderTimeType.BOOKED.type) application.getString(
                R.string.order_time_type_booked
            )
                .plus(" ") else ""
        return "$keyPrefix · $time"
    }

    @JvmStatic
    fun getSubBusinessIcon(subBusinessType: Int): Drawable? {

        // The checks run in order, and any type not listed, including the taxi types, falls back
        // to icon_taxi.
        val resId =
            if (subBusinessType == SubBusinessType.CROSS_BORDER.type) R.mipmap.icon_kj
            else if (subBusinessType == SubBusinessType.ORDINARY_VEHICL.type || subBusinessType == SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type) R.mipmap.icon_normal_car
            else if (subBusinessType == SubBusinessType.PICK_UP.type || subBusinessType == SubBusinessType.DROP_OFF.type || subBusinessType == SubBusinessType.POINT_TO_POINT.type) R.mipmap.icon_flying
            else if (subBusinessType == SubBusinessType.STATION.type || subBusinessType == SubBusinessType.SEND_STATION.type) R.mipmap.icon_pick
            else R.mipmap.icon_taxi
        var drawable =
            VellaraDriverHelper.application.getDrawable(resId)
        // The bounds make a 20dp square rounded to whole pixels, for example density 3.0 gives
        // 20*3+0.5 = 60.5, which truncates to 60 px; the drawable therefore has a size without the
        // caller setting one.
        drawable?.setBounds(
            0, 0, (20 * VellaraDriverHelper.application.resources.displayMetrics.density + 0.5f)
                .toInt(),
            (20 * VellaraDriverHelper.application.resources.displayMetrics.density + 0.5f)
                .toInt()
        )
        return drawable
    }

    @JvmStatic
    fun buildPortLabel(portName: String?, limitStatus: Int?): String? {
        // A null status gives null, and status 0 gives the arbitrary-port text whatever portName
        // is. Any other status appends the pass-port suffix to portName, or gives null if portName
        // is null.
        return if (limitStatus == null) null
        else if (limitStatus == 0) VellaraDriverHelper.application.getString(R.string.order_portname_arbitrary)
        else if (portName != null)
            StringBuilder(portName).append(
                VellaraDriverHelper.application.getString(R.string.order_state_pass_port)
            ).toString()
        else null
    }

    @JvmStatic
    fun getIncomeTypeLabel(type: Int): String? {
        val context = VellaraDriverHelper.application
        // Several SubBusinessType codes share one label here, for example all five flight and
        // station types map to the fixed-price text, and unmatched types return null.
        return when (type) {
            SubBusinessType.TAXI_METERED.type -> context.getString(R.string.order_income_type_meter_billing)
            SubBusinessType.PICK_UP.type, SubBusinessType.DROP_OFF.type, SubBusinessType.STATION.type, SubBusinessType.SEND_STATION.type, SubBusinessType.POINT_TO_POINT.type -> context.getString(R.string.order_income_type_fixed_price)
            SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type, SubBusinessType.TAXI_ONE_PRICE.type -> {
                context.getString(R.string.charter_fee)
            }

            SubBusinessType.TAXI_REALTIME.type -> context.getString(R.string.order_income_type_real_time_pricing)

            else -> null
        }

    }

    @JvmStatic
    fun formatDistance(distance: Int): String {
        //将distance换算为公里，向上取整保留1位小数
        val df = DecimalFormat("#.#")
        // CEILING with one fraction digit always rounds up: 1201 m gives 1.201, which becomes
        // "1.3km". Because "#.#" drops a trailing zero, 1000 m gives "1km" and 0 gives "0km".
        df.roundingMode = RoundingMode.CEILING
        val result = df.format(distance / 1000.0)
        return "${result}km"
    }

    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        // A valid password is non-empty, has no space and uses only letters, digits and the listed
        // symbols, with at least two of those three kinds present. For example "abc123" passes and
        // "abcdef" fails. Length is checked separately by isPasswordLengthValid.
        if (password.isEmpty()) return false
        if (password.contains(" ")) return false
        val allowed = "[a-zA-Z0-9~!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?]*"
        if (!password.matches(allowed.toRegex())) return false
        var typeCount = 0
        if (password.matches(".*[a-zA-Z].*".toRegex())) typeCount++ //英文
        if (password.matches(".*\\d.*".toRegex())) typeCount++ //数字
        if (password.matches(".*[~!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?].*".toRegex())) typeCount++ //特殊符号
        return typeCount >= 2
    }

    @JvmStatic
    fun isPasswordLengthValid(s: String?): Boolean {
        // Lengths from 8 to 16 inclusive pass, counted in UTF-16 chars, and null returns false.
        val requiredLength = 8..16
        val length = s?.length ?: return false
        return length in requiredLength
    }

    @JvmStatic
    fun sendAppNotification(
        context: Context,
        title: String,
        content: String,
        notificationAction: NotificationStyle.Action,
        params: Any
    ) {
        // 检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, disabled notifications usually mean POST_NOTIFICATIONS was not
            // granted. The refusal is logged locally, to TLog and to submitFrontErrorInfo, and
            // nothing is posted; older versions skip this check.
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            if (notificationManager == null || !notificationManager.areNotificationsEnabled()) {
                Log.w("CommonHelper", "Notification permission not granted")
                TLog.loge("sendAppNotification", "CommonHelper", "Notification permission not granted")
                CommonModel.serviceLazy.submitFrontErrorInfo(
                    "sendAppNotification",
                    "Notification permission not granted"
                )
                return
            }
        }

        // 创建通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call, and re-creating an existing channel id does not reset
            // importance settings the user has changed. The id must match the one given to the
            // builder below.
            val channel = NotificationChannel("new_order_channel", VellaraDriverHelper.appName, NotificationManager.IMPORTANCE_HIGH)
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        // 创建PendingIntent
        val deleteIntent = Intent(context, NotificationReceiver::class.java).apply {
            // This intent becomes the content intent, so NotificationReceiver gets it when the
            // notification is tapped. For CHAT, params must be an ImRecord; if the cast fails, the
            // error is reported and the notification is still sent without the order extras.
            putExtra("action", notificationAction.value)
            when (notificationAction) {
                NotificationStyle.Action.CHAT -> {
                    try {
                        val imRecord = params as ImRecord
                        putExtra("driverOrderId", imRecord.driverOrderId)
                        putExtra("passengerVirtualPhone", imRecord.passengerVirtualPhone)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CommonModel.serviceLazy.submitFrontErrorInfo("sendAppNotification", "params is not ImRecord")
                    }
                }

                else -> {}
            }
        }
        // The request code is the current time cut to Int, so each notification gets its own
        // PendingIntent instead of FLAG_UPDATE_CURRENT overwriting an earlier one's extras.
        // FLAG_IMMUTABLE satisfies the mutability flag that API 31 and above require.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, "new_order_channel").apply {
            // The small icon is the application's own icon from its ApplicationInfo.
            setSmallIcon(VellaraDriverHelper.application.applicationInfo.icon)
            setContentTitle(title)
            setContentText(content)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
            setContentIntent(pendingIntent)

        }
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // The notification id also comes from the clock, so a new notification adds to earlier
        // ones rather than replacing them.
        notificationManager?.notify(
            System.currentTimeMillis().toInt(),
            builder.build()
        )

    }

    @JvmStatic
    fun navigateToOrder(
        context: Context,
        orderDetail: DriverOrderBean.Data,
        pageSource: String?,
        orderType: Int
    ) {
        val driverOrderId = orderDetail.driverOrderId
        // SUBMIT opens nothing, and the other states choose either the in-progress flow page or
        // the detail page.
        when (OrderState.create(orderDetail.orderStatus)) {
            OrderState.SUBMIT -> {
            }

            OrderState.CONFIRM, OrderState.SET_OUT, OrderState.ARRIVE, OrderState.DRIVING, OrderState.DELIVERED -> {
                // 处于抢单/已出发/抵达/行程中跳转节点流程页
                DriverManager.currentOrder = orderDetail
                Intent(context, ProcessOrderActivity::class.java).run {
                    // The values sit in a nested Bundle stored under the extra key "bundle", not
                    // as top-level extras.
                    val bundle = Bundle()
                    bundle.putLong("driverOrderId", driverOrderId)
                    bundle.putString("pageSource", pageSource)
                    bundle.putInt("startType", orderType)
                    putExtra("bundle", bundle)
                    // If the target activity is already in the task, CLEAR_TOP finishes the
                    // activities above it instead of stacking a new copy on top.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(this)
                }
            }

            OrderState.WAIT_PAY, OrderState.PAYED, OrderState.CANCEL_BY_DRIVER, OrderState.CANCEL_BY_USER, OrderState.CANCEL_BY_CS -> {
                // 支付待支付、已支付、取消订单（平台/用户/司机）展示详情
                DriverManager.currentOrder = orderDetail
                // The detail page receives only driverOrderId, with no pageSource or orderType.
                Intent(context, OrderDetailActivity::class.java).run {
                    val bundle = Bundle()
                    bundle.putLong("driverOrderId", driverOrderId)
                    putExtra("bundle", bundle)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(this)
                }
            }
        }
    }


    /**
     * 根据经纬度获取详细地址
     */
    suspend fun getAddress(
        latLonPoint: LatLonPoint,
        context: Context
    ): RegeocodeAddress? {
        Log.d("CommonHelper", "getAddress $latLonPoint")
        // withTimeoutOrNull turns a callback that has not arrived within 1000 ms into a null
        // result, and suspendCancellableCoroutine suspends until the listener resumes it.
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine<RegeocodeAddress?> { continuation ->
                // 创建一个 GeocodeSearch 对象
                val geocodeSearch = GeocodeSearch(context)
                // 设置逆地理编码请求
                val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.GPS)
                geocodeSearch.setOnGeocodeSearchListener(object :
                    GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                        // Each branch resumes exactly once and then removes the listener; a
                        // non-success code or a missing address gives null.
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (result != null && result.regeocodeAddress != null) {
                                continuation.resume(result.regeocodeAddress)
                                geocodeSearch.setOnGeocodeSearchListener(null)
                            } else {
                                continuation.resume(null)
                                geocodeSearch.setOnGeocodeSearchListener(null)
                            }
                        } else {
                            continuation.resume(null)
                            geocodeSearch.setOnGeocodeSearchListener(null)
                        }
                    }

                    // This is left empty because only a reverse-geocoding query is sent.
                    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                    }

                })
                // The request starts only after the listener is registered, so the result callback
                // is always caught.
                geocodeSearch.getFromLocationAsyn(query)
            }
        }
    }

    suspend fun isSameCity(
        address1: LatLonPoint?,
        address2: LatLonPoint?,
        context: Context
    ): Boolean {
        Log.d("CommonHelper", "isSameCity $address1 address2 $address2")
        // A missing point counts as a different city, so no lookup is made.
        if (address1 == null || address2 == null) return false
        // One 1000 ms limit covers both lookups, which run one after the other and each have their
        // own 1000 ms limit; if the outer limit expires, the result is null and the method returns
        // false.
        val sameCity = withTimeoutOrNull(1000L) {
            val cityCode1 = getAddress(address1, context)
            val cityCode2 = getAddress(address2, context)
            // The result is true only when the first city code is non-null and equals the second;
            // a failed second lookup therefore gives false.
            val result = cityCode1?.cityCode != null && cityCode1?.cityCode.equals(cityCode2?.cityCode)
            Log.d(
                "CommonHelper",
                "isSameCity $cityCode1 $cityCode2 $result"
            )
            result
        }
        Log.d("CommonHelper", "isSameCity $sameCity")
        return sameCity ?: false
    }

    @SuppressLint("FragmentBackPressedCallback")
    fun processForbidden(index: Int, errorMessage: String) {
        Log.d("CommonHelper", "processForbidden $index $errorMessage")
        try {
            // 获取当前活动的Activity
            val activity = VellaraUtils.getAppManager().getTopActivity2() ?: return
            if ((activity as FragmentActivity).supportFragmentManager.isDestroyed) {
                Log.w("CommonHelper", "processForbidden activity.supportFragmentManager is destroyed")
                return
            }
            // Pending transactions are flushed so that a dialog committed but not yet added is
            // found by the tag lookup below.
            activity.supportFragmentManager.executePendingTransactions()

            // Two guards stop a second dialog: a fragment already under the tag, and the
            // forbiddenShown flag covering the time before the fragment is attached.
            val existingDialog =
                activity.supportFragmentManager.findFragmentByTag("FORBIDDEN_FRAGMENT")
            if (existingDialog != null) {
                return
            }
            if (forbiddenShown) return
            // ErrorActionClickListener receives the caller's index and this helper object, and
            // becomes the dialog's callback.
            val logoutCallback = ErrorActionClickListener(index, this)

            // 显示自定义对话框
            val dialogFragment = AlertDialogFragment()
            dialogFragment.message = errorMessage
            dialogFragment.callback = logoutCallback
            dialogFragment.dismissListener = Runnable {
                forbiddenShown = false
            }
            // The flag is raised before show(); if show() throws, the flag is lowered and the
            // exception is rethrown to the outer catch, so callers never see an exception from
            // this method.
            forbiddenShown = true
            try {
                dialogFragment.show(activity.supportFragmentManager, "FORBIDDEN_FRAGMENT")
            } catch (e: Exception) {
                forbiddenShown = false
                throw e
            }
        } catch (e: Exception) {
        }

    }
}
