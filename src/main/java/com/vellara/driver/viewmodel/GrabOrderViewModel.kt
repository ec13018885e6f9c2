/*
 * Backs the screen where a driver views an order-hall order and grabs it. Emitting an id into
 * userOrderId makes the first init collector request the order details. The response goes into
 * orderDetail, and the second collector copies it into currOrderBean and the LiveData fields the
 * view reads. startGrab checks permissions, waits for the first location and the replayed order
 * id, then calls orderConfirm. orderConfirm reports the outcome on grabResult and has the order
 * spoken aloud on success. Because grabResult has no replay, only collectors that are already
 * active receive a result.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.service.ServiceController
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.appGlobalScope
import com.vellara.driver.util.launchCatch
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GrabOrderViewModel(application: Application) : BaseViewModel(application), DisposablesImp {

    // 用户订单id
    var userOrderId = MutableSharedFlow<Long>(replay = 1)

    // 订单详情返回
    var orderDetail = MutableSharedFlow<OrderHallBean>(replay = 1)

    // 当前的订单数据
    var currOrderBean: OrderHallBean.Data? = null

    // 用车时间
    var useTime = MutableLiveData("")

    //计算时间差
    var timeRemainingStr: MutableLiveData<String> = MutableLiveData("")

    // 上车地址
    var startAddress = MutableLiveData("")
    //上车地址（不带名称）
    var startAddressNoName= MutableLiveData("")

    // 下车地址
    var endAddress = MutableLiveData("")
    //下车地址（不带名称）
    var endAddressNoName= MutableLiveData("")

    // 清关口岸
    var clearancePosition: LatLonPoint? = null
    // 清关口岸名称
    var clearancePortName =MutableLiveData("")

    // 路径规划数据
    val orderPath: MutableLiveData<Pair<LatLonPoint, LatLonPoint>?> = MutableLiveData(null)

    // 抢单结果
    var grabResult = MutableSharedFlow<Pair<Boolean, String>>()

    // 乘客电话号码，不是真实值
    var passengerVirtualPhone = ""

    // 0-普通订单 2-VIP订单
    var vip = MutableLiveData(0)

    // 航班号
    var flightNumber : MutableLiveData<String?> = MutableLiveData(null)
    // 航班号数据类型
    var flightLabel = MutableLiveData<String?>(null)

    /**
     * The coroutine runs on the main dispatcher in appGlobalScope, not in viewModelScope.
     */
    fun startGrab(activity: FragmentActivity) {
        Logger.t(TAG).d("startGrab")
        // 启动定位
        appGlobalScope.launch(Dispatchers.Main) {
            val permissionResult =
                ServiceController.startRecordWithPermission(activity)
            // When permission is refused the user sees a toast and nothing is emitted on
            // grabResult, so anything waiting for a grab result gets no answer.
            if (!permissionResult){
                ToastUtil.show(com.vellara.driver.R.string.common_permission_fail_hint)
                return@launch
            }
            // first() suspends until the location flow emits. The emitted value may be null, which
            // is why the coordinates fall back to empty strings below.
            val location = LocationRecordManager.getInstance()
                .currlocation.first()
            Log.d(TAG, location.toString())
            // This value is only logged. The call below reads userOrderId.first() again, and with
            // replay = 1 both reads return the latest emitted id.
            val orderId = userOrderId.first()
            Log.d(TAG, orderId.toString())
            orderConfirm(
                userOrderId.first(), OrderState.CONFIRM.toString(),
                location?.longitude ?: "",
                location?.latitude ?: ""
            )
        }
    }

    /**
     * 订单大厅订单详情
     */
    private fun getOrderHallDetail(userOrderId: Long) {
        // The id goes into the request as a string here, while orderConfirm sends it as a Long.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["userOrderId"] = userOrderId.toString()
        BusinessModel.getInstance()
            .getOrderHallDetail(map, object : Observer<OrderHallBean> {
                override fun onSubscribe(d: Disposable) {
                }

                // emit is a suspending call, so it is wrapped in a viewModelScope launch from
                // inside this plain Rx callback.
                override fun onNext(t: OrderHallBean) {
                    viewModelScope.launch { orderDetail.emit(t) }
                }

                // Failures are only logged. orderDetail gets no new value, so every bound field
                // keeps what the previous order left in it.
                override fun onError(e: Throwable) {
                    Log.e(TAG, "getOrderHallDetail $map", e)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * The number is read from DriverManager when the user clicks, not cached in this class.
     */
    fun onServiceCallClick(view: View) {
        CommonHelper.dialPhone(
            view.context, DriverManager.servicePhone.value
        )
    }

    /**
     * 接单
     */
    private fun orderConfirm(
        orderId: Long,
        orderStatus: String,
        longitude: String,
        latitude: String
    ) {
        // If the driver info, driver or driverId is null, toString() on the null chain sends the
        // text "null" as driverId.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        map["userOrderId"] = orderId
        map["orderStatus"] = orderStatus
        map["longitude"] = longitude
        map["latitude"] = latitude
        BusinessModel.getInstance()
            .orderConfirm(map, object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                // The response body is ignored. The spoken confirmation is started before true is
                // emitted, and it cannot block the emit because playGrabSuccess catches its own
                // exceptions.
                override fun onNext(t: Any) {
                    playGrabSuccess()
                    viewModelScope.launch { grabResult.emit(Pair(true, "")) }
                }

                override fun onError(e: Throwable) {
                    // An exception with no message produces (false, "").
                    viewModelScope.launch { grabResult.emit(Pair(false, e.message ?: "")) }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Builds the confirmation sentence from currOrderBean.useTime, which must match "yyyy-MM-dd
     * HH:mm". If there is no current order, parse("") throws, the catch swallows it, and nothing
     * is spoken.
     */
    private fun playGrabSuccess() {
        try {
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd HH:mm",
                Locale.getDefault()
            )
            val date = sdf.parse(currOrderBean?.useTime?:"")
            val calendar = Calendar.getInstance()
            if(date == null){
                return
            }
            calendar.time = date
            val month = calendar[Calendar.MONTH] + 1 // 月份从0开始，所以要加1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]

            val today = Calendar.getInstance()
            val tomorrow = Calendar.getInstance()
            // Both reference days are built from the current moment with add(), so month and year
            // rollover is handled. An order whose day equals today plus one is announced with the
            // "tomorrow" string.
            tomorrow.add(Calendar.DAY_OF_MONTH, 1)
            val afterTomorrow = Calendar.getInstance()
            afterTomorrow.add(Calendar.DAY_OF_MONTH, 2)

            val useTimeTips = if (DateRsaUtils.isSameDay(calendar, today)) {
                MainApplication.instances.getString(R.string.today)
            } else if (DateRsaUtils.isSameDay(calendar, tomorrow)) {
                MainApplication.instances.getString(R.string.tomorrow)
            } else if (DateRsaUtils.isSameDay(calendar, afterTomorrow)) {
                MainApplication.instances.getString(R.string.after_tomorrow)
            } else {
                "$month ${MainApplication.instances.getString(R.string.month)} $day ${MainApplication.instances.getString(R.string.date)}"
            }
            // Hour and minute are passed without zero padding, so a 09:05 pickup is spoken as "9"
            // and "5". The addresses are whatever the detail collector last stored.
            var str = MainApplication.instances.getString(
                R.string.order_received_tts,
                useTimeTips, hour.toString(), minute.toString(), startAddress.value, endAddress.value
            )
            // vip == 2 marks a VIP order, and only then is the extra tip appended.
            if(currOrderBean?.vip == 2){
                val vipTips = getApplication<Application>().getString(R.string.tts_vip_tips)
                str += vipTips
            }
            Log.d(TAG, str)
            // 播报听单成功
            TtsManager.instance.startSpeaking(str)
        } catch (ignored: Exception) {
            // 解析时间错误，不处理
        }
    }

    /**
     * This does nothing until a detail response has supplied a non-empty virtual number.
     */
    fun onPhoneCallClick(view: View) {
        if(passengerVirtualPhone.isNotEmpty()){
            CommonHelper.dialPhone(
                view.context, passengerVirtualPhone
            )
        }
    }


    companion object{
        val TAG = GrabOrderViewModel::class.java.simpleName
    }

    init {
        viewModelScope.launchCatch {
            // SharedFlow does not drop repeated values, so emitting the same id twice fetches the
            // details twice.
            userOrderId.collect {
                Log.d(TAG, "find userOrderId $it")
                getOrderHallDetail(it)
            }
        }

        viewModelScope.launchCatch {
            orderDetail.collect {
                // A response without data is skipped, and the fields keep their earlier values.
                val orderHallBean = it?.data?: return@collect
                currOrderBean = orderHallBean
                useTime.value = DateRsaUtils.formatDayNameWithTime(orderHallBean.useTime)
                // 距用车时间x分钟开始
                timeRemainingStr.value =
                    DateRsaUtils.formatRemainingTime(orderHallBean.useTime) + MainApplication.instances.getString(R.string.order_start)
                // When startAddress is null, the string concatenation turns each null part into
                // the text "null", giving "null•null".
                startAddress.value =
                    orderHallBean.startAddress?.cityName + "•" + orderHallBean.startAddress?.address
                startAddressNoName.value=orderHallBean.startAddress?.address.toString()
                // Missing coordinates become 0.0, so orderPath can hold a (0, 0) point.
                val start_latitude = orderHallBean.startAddress?.latitude?.toDouble()?:0.0
                val start_longitude = orderHallBean.startAddress?.longitude?.toDouble()?:0.0
                val start_position = LatLonPoint(start_latitude, start_longitude)
                endAddress.value =
                    orderHallBean.endAddress?.cityName + "•" + orderHallBean.endAddress?.address
                endAddressNoName.value=orderHallBean.endAddress?.address.toString()
                val end_latitude = orderHallBean.endAddress?.latitude?.toDouble()?:0.0
                val end_longitude = orderHallBean.endAddress?.longitude?.toDouble()?:0.0
                val end_position = LatLonPoint(end_latitude, end_longitude)

                //展示名称
                clearancePortName.value = CommonHelper.buildPortLabel(orderHallBean.clearancePortName, orderHallBean.clearancePortId)
                val clearance_port_id = orderHallBean.clearancePortId
                val clearance_port_latitude = orderHallBean.clearancePortLatitude
                val clearance_port_longitude = orderHallBean.clearancePortLongitude
                // 数据可能会返回一个0，所以0系为特殊处理
                if (clearance_port_id != null && clearance_port_id != 0 && clearance_port_latitude != null && clearance_port_longitude != null
                ) {
                    // clearancePosition is set here, and cleared for an order without a usable
                    // port.
                    clearancePosition = LatLonPoint(clearance_port_latitude.toDouble(), clearance_port_longitude.toDouble())
                } else {
                    clearancePosition = null
                }
                // This is assigned after clearancePosition, so an orderPath observer that reads
                // clearancePosition sees the value for the same order.
                orderPath.value = Pair(start_position,end_position)
                passengerVirtualPhone = orderHallBean.passengerVirtualPhone?:""
                vip.value = orderHallBean.vip
                flightNumber.value = orderHallBean.flightNumber
                // Maps the order subtype to a flight or station label. Any subtype not listed here
                // yields null.
                flightLabel.value = when (orderHallBean.subtype) {
                    SubBusinessType.PICK_UP.type -> {
                        // 接机
                        MainApplication.instances.getString(R.string.flinght_label_pick_up)
                    }
                    SubBusinessType.DROP_OFF.type  -> {
                        // 送机
                        MainApplication.instances.getString(R.string.flinght_label_drop_off)
                    }
                    SubBusinessType.STATION.type  -> {
                        // 接站
                        MainApplication.instances.getString(R.string.flinght_label_station)
                    }
                    SubBusinessType.SEND_STATION.type  -> {
                        // 送站
                        MainApplication.instances.getString(R.string.flinght_label_send_station)
                    }
                    SubBusinessType.POINT_TO_POINT.type  -> {
                        // 点到点
                        MainApplication.instances.getString(R.string.flinght_label_point)
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

}
