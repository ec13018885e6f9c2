/*
 * Drives a screen that shows one order offered to a driver and lets the driver take it, drop it or
 * call about it. An id pushed into userOrderId is collected in init and fetched with
 * getOrderHallDetail. A successful reply is pushed into orderDetail, whose collector saves the
 * order in currOrderBean and fills the LiveData fields the view reads: price text, addresses,
 * route endpoints, flight label, VIP flag and countdown. confirmSaasOrder and abandonOrder build
 * their request from currOrderBean and currPosition, so they should only run after a detail has
 * been collected. After a confirm, goProcessPageWithDetail loads the driver order and opens the
 * matching order page.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.DriverCancelOrderBean
import com.vellara.driver.bean.GrabOrderBean
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.IncomeType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.launchCatch
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow

class GrabRealTimeOrderViewModel(application: Application) :
    BaseViewModel(application),
    DisposablesImp {
    /**
     * Keeps the last id (replay of one) so the collector started in init still receives it; each
     * id received starts a new detail request.
     */
    var userOrderId = MutableSharedFlow<Long>(
        replay = 1,
        extraBufferCapacity = 0
    )
    /**
     * Filled only by getOrderHallDetail, and only with replies whose code is 200; the last reply
     * is replayed to the collector in init.
     */
    var orderDetail = MutableSharedFlow<OrderHallBean>(
        replay = 1,
        extraBufferCapacity = 0
    )

    /**
     * The order currently shown. The orderDetail collector sets it, and confirm, abandon and the
     * voice announcement read it, so it stays null until the first detail with data arrives.
     */
    var currOrderBean: OrderHallBean.Data? = null
    var priceTipsStr = MutableLiveData<String>("")

    var startAddress = MutableLiveData<String>("")

    var endAddress = MutableLiveData<String>("")

    var clearancePortName = MutableLiveData<String>("")
    /**
     * Pickup and drop-off points as one pair; a missing coordinate becomes 0.0 rather than null.
     */
    val orderPath = MutableLiveData<Pair<LatLonPoint, LatLonPoint>?>(null)


    //乘客虚拟电话号码
    var passengerVirtualPhone = ""
    var vip = MutableLiveData<Int>(0)


    var flightNumber = MutableLiveData<String?>(null)
    var flightLabel = MutableLiveData<String?>(null)

    /**
     * Mirrors currOrderBean.orderCountdown, which the collector sets to 10 for every new order
     * whatever the server sent.
     */
    var orderCountdown = MutableLiveData<Long>(0)
    var isTaxi = MutableLiveData<Boolean>(false)
    var currPosition = MutableLiveData<LatLonPoint?>(null)
    var currPositionChange = MutableLiveData<Boolean>()

    /**
     * Start value used until an order arrives; each collected order overwrites it with its pickup
     * point.
     */
    var startPosition = LatLonPoint(31.229151, 121.472644)

    var naviTips = MutableLiveData<String>("")

    companion object {
        val TAG: String = GrabRealTimeOrderViewModel::class.java.simpleName
    }


    init {
        // Each id collected here turns into one network request; the reply comes back later
        // through orderDetail.
        viewModelScope.launchCatch {
            userOrderId.collect {
                Log.d(
                    TAG,
                    "find userOrderId $it"
                )
                getOrderHallDetail(it)
            }
        }

        viewModelScope.launchCatch {
            orderDetail.collect {
                // A reply without data is skipped, so every field keeps showing the previous
                // order.
                if (it.data == null) {
                    return@collect
                }
                currOrderBean = it.data
                // Sets the countdown before it is copied into orderCountdown on the next line, so
                // the view always starts from 10.
                currOrderBean?.orderCountdown = 10
                orderCountdown.value = it.data?.orderCountdown!!
                //价格
                priceTipsStr.value = if (it.data?.incomeType == IncomeType.FIXED_PRICE.type) {
                    "${MainApplication.instances.getString(R.string.order_price_base_tips)} ${it.data?.currency}${it.data?.totalFee}"
                } else {
                    // Any income type other than fixed price shows the metered text. The
                    // fixed-price branch joins the base tips string, a space, the currency and
                    // totalFee, so currency C and fee 50 give "tips C50".
                    MainApplication.instances.getString(R.string.throw_the_meter_on)
                }
                // Only the TAXI business type sets this; every other type gives false.
                isTaxi.value = it.data?.businessType == BusinessType.TAXI.type
                //地址
                startAddress.value = "${it.data?.startAddress?.cityName}•${it.data?.startAddress?.address}"
                // Both address lines use the form city•address, so city A with address B shows
                // "A•B". A null part shows up as the text null.
                Logger.d("startAddress-----" + startAddress.value)
                val start = LatLonPoint(
                    it.data?.startAddress?.latitude?.toDouble() ?: 0.0,
                    it.data?.startAddress?.longitude?.toDouble() ?: 0.0
                )
                // The city in front of the drop-off address is read from the end address.
                endAddress.value = "${it.data?.endAddress?.cityName}•${it.data?.endAddress?.address}"
                val end = LatLonPoint(
                    it.data?.endAddress?.latitude?.toDouble() ?: 0.0,
                    it.data?.endAddress?.longitude?.toDouble() ?: 0.0
                )
                // The port id is read with !!, so an order without clearancePortId throws inside
                // this collector.
                clearancePortName.value = CommonHelper
                    .buildPortLabel(it.data?.clearancePortName, it.data?.clearancePortId!!)
                orderPath.value = start to end
                passengerVirtualPhone = it.data?.passengerVirtualPhone ?: ""
                vip.value = it.data?.vip
                flightNumber.value = it.data?.flightNumber
                // Maps the order subtype to a trip label; a subtype not listed here clears the
                // label to null.
                flightLabel.value =
                    when (it.data?.subtype) {
                        SubBusinessType.PICK_UP.type -> MainApplication.instances.getString(R.string.flinght_label_pick_up)
                        SubBusinessType.DROP_OFF.type -> MainApplication.instances.getString(R.string.flinght_label_drop_off)
                        SubBusinessType.STATION.type -> MainApplication.instances.getString(R.string.flinght_label_station)
                        SubBusinessType.SEND_STATION.type -> MainApplication.instances.getString(
                            R.string.flinght_label_send_station
                        )
                        SubBusinessType.POINT_TO_POINT.type -> MainApplication.instances.getString(
                            R.string.flinght_label_point
                        )
                        else -> null
                    }
                // Same point as start above, kept outside the collector for later use.
                startPosition = LatLonPoint(
                    it.data?.startAddress?.latitude?.toDouble() ?: 0.0,
                    it.data?.startAddress?.longitude?.toDouble() ?: 0.0
                )
            }
        }
    }

    //通过userOrderId获取订单详情
    fun getOrderHallDetail(userOrderId: Long) {
        // The request carries only the order id, as text.
        val map = mutableMapOf<String, String>()
        map["userOrderId"] = userOrderId.toString()
        //获取订单详情
        BusinessModel.getInstance().getOrderHallDetail(map, object : ResponseCallback<OrderHallBean>(null) {
            override fun onSuccess(result: OrderHallBean) {
                Logger.d("getOrderHallDetail success $result")
                if (result.code == 200) {
                    // The result of tryEmit is not checked. Any code other than 200 shows the
                    // server message instead.
                    orderDetail.tryEmit(result)
                } else {
                    Logger.d(map)
                    ToastUtil.show(result.message)
                }
            }

            override fun onFailed(msg: String) {
                ToastUtil.show(msg)
            }
        })
    }


    /**
     * Builds and speaks a sentence with the pickup day and time and both addresses. Any failure,
     * such as an empty or badly formed useTime making parse throw, is swallowed and nothing is
     * spoken.
     */
    private fun playGrabSuccess() {
        try {
            //获取派单时间
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            val useTime = currOrderBean?.useTime ?: ""
            val date = formatter.parse(useTime)
            val calendar = Calendar.getInstance()
            if (date == null) {
                return
            }
            calendar.time = date
            // Calendar months count from zero, so 1 is added to get the month as people read it.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val today = Calendar.getInstance()
            val tomorrow = Calendar.getInstance()
            tomorrow.add(Calendar.DAY_OF_MONTH, 1)
            val afterTomorrow = Calendar.getInstance()
            afterTomorrow.add(Calendar.DAY_OF_MONTH, 2)
            // The day is said as today, tomorrow or the day after when it matches one of them.
            // Otherwise the month and day numbers are spoken with their unit words. A pickup at
            // 09:05 today gives "today", hour "9", minute "5", with no zero padding.
            val day2 = if (DateRsaUtils.isSameDay(calendar, today)) {
                MainApplication.instances.getString(R.string.today)
            } else if (DateRsaUtils.isSameDay(calendar, tomorrow)) {
                MainApplication.instances.getString(R.string.tomorrow)
            } else if (DateRsaUtils.isSameDay(
                    calendar,
                    afterTomorrow
                )
            ) {
                MainApplication.instances.getString(R.string.after_tomorrow)
            } else {
                "$month ${MainApplication.instances.getString(R.string.month)} $day ${
                    MainApplication.instances.getString(R.string.date)
                }"
            }
            var s = MainApplication.instances.getString(
                R.string.order_received_tts, day2, hour.toString(),
                minute.toString(), startAddress.value, endAddress.value
            )
            // Only a vip value of 2 adds the extra VIP sentence.
            if (currOrderBean != null && currOrderBean!!.vip == 2) {
                s += getApplication<Application>().getString(R.string.tts_vip_tips)
            }
            Log.d(TAG, s)
            TtsManager.instance.startSpeaking(s)
        } catch (ignore: java.lang.Exception) {
            // 播报语音,无所谓
        }
    }

    // 绑定平台服务电话
    fun onServiceCallClick(view: View) {
        // Dials whatever number DriverManager currently holds for the platform service line.
        CommonHelper
            .dialPhone(view.context, DriverManager.servicePhone.value)
    }

    // 绑定平台乘客电话
    fun onPhoneCallClick(view: View) {
        // Does nothing when the order gave no virtual number, since the collector stores an empty
        // string then.
        if (passengerVirtualPhone.isNotEmpty()) {
            CommonHelper
                .dialPhone(view.context, passengerVirtualPhone)
        }
    }

    //放弃订单
    fun abandonOrder(
        callback: (msg: String?) -> Unit,
        fail: (msg: String?) -> Unit
    ) {
        // Builds the request inside a coroutine; the driver id, order id, position and status are
        // all turned into text with toString.
        viewModelScope.launchCatch {
            val map = mutableMapOf<String, String>()
            map["driverId"] =
                (DriverManager.driverInfo.value as LoginBean.DriverInfo?)?.driver?.driverId.toString()
            map["userOrderId"] = currOrderBean?.userOrderId.toString()
            //纬度
            map["latitude"] = this@GrabRealTimeOrderViewModel.currPosition.value?.latitude.toString()
            //经度
            map["longitude"] =
                this@GrabRealTimeOrderViewModel.currPosition.value?.longitude.toString()
            //当前订单状态
            map["orderStatus"] = currOrderBean?.orderStatus.toString()
            // A code of 200 calls callback with the server message; any other code, or a transport
            // failure, calls fail instead.
            BusinessModel.getInstance().abandonOrder(map, object : ResponseCallback<DriverCancelOrderBean>(null) {
                override fun onSuccess(result: DriverCancelOrderBean) {
                    if (result.code == 200) {
                        callback(result.message)
                    } else {
                        fail(result.message)
                    }
                }

                override fun onFailed(msg: String) {
                    fail(msg)
                }
            })
        }
    }

    //确认订单
    fun confirmSaasOrder(callback: (orderId: Long) -> Unit) {
        // Values are declared as Any, but all of them are put in as text built with toString from
        // the current driver, position and order.
        var map = mutableMapOf<String, Any>()
        map["driverId"] =
            (DriverManager.driverInfo.value as LoginBean.DriverInfo?)?.driver?.driverId.toString()
        map["latitude"] = currPosition.value?.latitude.toString()
        map["longitude"] = currPosition.value?.longitude.toString()
        map["userOrderId"] = currOrderBean?.userOrderId.toString()
        map["orderStatus"] = currOrderBean?.orderStatus.toString()
        //请求接单
        BusinessModel.getInstance()
            .orderConfirm(map, object : ResponseCallback<GrabOrderBean>(null) {
                override fun onSuccess(result: GrabOrderBean) {
                    Logger.d("receivingOrder success $result")
                    if (result.code == 200) {
                        // Speaks the announcement before handing driverOrderId to the caller,
                        // while currOrderBean and the address fields still hold the confirmed
                        // order. A 200 reply without data only shows the parsing error toast.
                        if (result.data != null) {
                            //接单成功，语音播报
                            playGrabSuccess()
                            callback(result.data!!.driverOrderId)
                        } else {
                            ToastUtil.show(R.string.json_exception)
                        }
                    } else {
                        ToastUtil.show(result.message)
                    }
                }

                override fun onFailed(msg: String) {
                    ToastUtil.show(msg)
                }
            })
    }

    /**
     * Loads the driver order by id and, depending on its status, opens the order page with source
     * "H5" and 0 as its last argument.
     */
    fun goProcessPageWithDetail(
        driverOrderId: Long,
        context: Context
    ) {
        val map = mutableMapOf<String, String>()
        map["driverOrderId"] = driverOrderId.toString()

        BusinessModel.getInstance().getOrderDetail(map, object : ResponseCallback<DriverOrderBean>(null) {
            override fun onSuccess(result: DriverOrderBean) {
                Logger.d("getOrderDetail success $result")
                if (result.code == 200) {
                    if (result.data == null) {
                        ToastUtil.show(R.string.json_exception)
                    } else {
                        // CONFIRM opens the page only for real-time orders. SET_OUT, ARRIVE,
                        // DRIVING and DELIVERED always open it. Every other status, and a
                        // non-real-time confirmed order, ends with no page and no message.
                        when (OrderState.create(result.data!!.orderStatus)) {
                            OrderState.CONFIRM -> {
                                // 只有实时订单才按订单状态跳转
                                if (result.data!!.timeType == OrderTimeType.REALTIME.type) {
                                    CommonHelper
                                        .navigateToOrder(context, result.data!!, "H5", 0)
                                }
                            }
                            OrderState.SET_OUT,
                            OrderState.ARRIVE,
                            OrderState.DRIVING,
                            OrderState.DELIVERED -> {
                                CommonHelper
                                    .navigateToOrder(context, result.data!!, "H5", 0)
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    // The request map is logged before the server message is shown.
                    Logger.d(map)
                    ToastUtil.show(result.message)
                }
            }

            override fun onFailed(msg: String) {
                ToastUtil.show(msg)
            }
        })
    }
}
