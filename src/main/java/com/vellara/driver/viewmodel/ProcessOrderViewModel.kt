/*
 * Drives the screen for one in-progress driver order, from its first step through payment or
 * cancellation. Order data enters through the replaying orderDetail flow, which getOrderDetail
 * feeds. The collector started in init spreads each order over LiveData fields for addresses,
 * port, fees, wait countdown and flight. It then maps the server status to an OrderUiState step
 * and sets that step's visibility flags. gotoNext checks GPS and permissions, then pushes the next
 * server status through orderPush or orderPushCompleted, each with a 9-second timeout that
 * refetches the order, or changes the waiting step locally. When a check or a cancel fails, the
 * last cached detail is emitted again so the collector redraws the screen from it.
 */
package com.vellara.driver.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.AMapUtils
import com.amap.api.services.core.LatLonPoint
import com.amap.map3d.library.util.AMapUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.BaseJsonResponse
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.bean.OrderPriceDetailBean
import com.vellara.driver.bean.OrderPushCompletedRequest
import com.vellara.driver.bean.PaymentResultBean
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.bean.UserFaceRecognitionInfo
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.CostType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageState
import com.vellara.driver.enums.SettlementStatus
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.LoginModel
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.ui.dialog.ConfirmDialog
import com.vellara.driver.util.appGlobalScope
import com.vellara.driver.util.launchCatch
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.PermissionsUtils
import com.vellara.driver.viewmodel.OrderFlowStep as OrderUiState
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements DisposablesImp so that every Rx subscription made here is handed to addDisposables.
 * pageState, from BaseViewModel, is moved between Loading, LoadSuccess and LoadFail around most
 * requests.
 */
class ProcessOrderViewModel(application: Application) : BaseViewModel(application), DisposablesImp {

    companion object {
        val TAG: String = ProcessOrderViewModel::class.java.simpleName
    }

    val isNaviFullViewMode: MutableLiveData<Boolean> = MutableLiveData(true)
    val addressLayoutVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Current step of the order screen. It stays null until the first non-null order detail is
     * processed, and gotoNext does nothing while it is null.
     */
    val orderUiState: MutableLiveData<OrderUiState?> = MutableLiveData(null)
    /**
     * Posted true when the distance-check dialog is dismissed, so the view can reset its slide
     * button.
     */
    val recoverSlideBtn: MutableLiveData<Boolean> = MutableLiveData(false)
    var updateNaviPath: MutableLiveData<Boolean> = MutableLiveData()
    val waitDownTimerVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    //出发地的经纬度
    var startPosition: LatLonPoint = LatLonPoint(31.229151, 121.472644)

    //终点的经纬度
    var endPosition: LatLonPoint = LatLonPoint(31.239715, 121.499734)

    /**
     * Set from outside this class. It is read by the arrival distance check and sent in cancel
     * requests, where a null value reaches the map as the text "null" through toString on a
     * nullable.
     */
    var currPosition: MutableLiveData<LatLonPoint?> = MutableLiveData(null)

    // 清关港口
    var clearancePosition: LatLonPoint? = null

    //订单Id
    var driverOrderId: MutableSharedFlow<Long> = MutableSharedFlow(1)

    // 页面来源
    var pageSource: String = ""

    //订单dto数据
    var orderDetail: MutableSharedFlow<DriverOrderBean.Data?> = MutableSharedFlow(1)

    /**
     * Filled by getPortList, with the replay slot holding the most recent list.
     */
    var driverPortList: MutableSharedFlow<List<PortResponseBean.PortBean>> = MutableSharedFlow(1)

    //订单类型
    var timeType: MutableLiveData<Int?> = MutableLiveData(0)

    //订单预估用车时间
    private val useTimeOriginal: MutableLiveData<String> = MutableLiveData("")

    //订单预估用车时间
    var useTime: MutableLiveData<String> = MutableLiveData("")

    //订单出发地显示
    var startAddress: MutableLiveData<String> = MutableLiveData("")
    /**
     * Address without the city prefix. startAddress joins city and address with a bullet, and a
     * missing part shows as "null" through string templates.
     */
    var startAddressNoName: MutableLiveData<String> = MutableLiveData("")

    //订单终点显示
    var endAddress: MutableLiveData<String> = MutableLiveData("")
    var endAddressNoName: MutableLiveData<String> = MutableLiveData("")

    //订单清关港口显示
    var clearancePortName: MutableLiveData<String> = MutableLiveData("")

    // 订单清关港口ID
    var originalClearancePortId: MutableLiveData<Int?> = MutableLiveData(null)

    //订单清关港口ID
    var clearancePortId: MutableLiveData<Int?> = MutableLiveData(null)

    //乘客尾号
    var lastFourDigits: MutableLiveData<String> = MutableLiveData("")

    //乘客虚拟号码
    private var passengerVirtualPhone = ""

    //VIP订单标志: 2是vip
    var vip: MutableLiveData<Int?> = MutableLiveData(0)

    var naviTips: MutableLiveData<String> = MutableLiveData("")
    var orderDetailTitle: MutableLiveData<String> = MutableLiveData("")
    var orderDetailTitleVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    var useTimeVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var startAddressVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Written by both setFixPrice and setUpUIByOrderUiState. The latter runs later in the
     * collector, so its value wins for the steps it handles.
     */
    var timeRemainingVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var timeRemainingStr: MutableLiveData<String> = MutableLiveData("")
    var fixedPriceVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var fixedPriceStr: MutableLiveData<String> = MutableLiveData("")
    var endAddressVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    var clearancePortNameVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    var naviTitle: MutableLiveData<String> = MutableLiveData("")
    var naviTitleVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    //导航地址Marker是否显示
    var addressMarkerVisible: Boolean = true

    //航班号
    var flightNumber: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Null for any subtype outside the five matched in initFlightNumber.
     */
    var flightLabel: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Copies the flight number unchanged and picks a label string by subtype. Any other subtype
     * clears the label to null.
     */
    private fun initFlightNumber(it: DriverOrderBean.Data) {
        flightNumber.value = it.flightNumber
        flightLabel.value = when (it.subtype) {
            SubBusinessType.PICK_UP.type -> MainApplication.instances.getString(R.string.flinght_label_pick_up)
            SubBusinessType.DROP_OFF.type -> MainApplication.instances.getString(R.string.flinght_label_drop_off)
            SubBusinessType.STATION.type -> MainApplication.instances.getString(R.string.flinght_label_station)
            SubBusinessType.SEND_STATION.type -> MainApplication.instances.getString(R.string.flinght_label_send_station)
            SubBusinessType.POINT_TO_POINT.type -> MainApplication.instances.getString(R.string.flinght_label_point)
            else -> null
        }
    }

    //司机总报价
    var driverTotalFee: MutableLiveData<String> = MutableLiveData("")
    /**
     * Built by calculateTotalCost as the currency, a space, then commission income plus the sum of
     * the other fees.
     */
    var totalCost: MutableLiveData<String> = MutableLiveData("")

    //实际总价
    val realTotalFee: MutableLiveData<String> = MutableLiveData("")

    // 司机总收入
    var afterCommissionCost: BigDecimal = BigDecimal(0)

    //基础费用
    val baseFeeList: MutableLiveData<List<OrderCostDetailBean>?> = MutableLiveData(null)

    //全部基础费用(含隐藏项)
    val baseFeeListCopy: MutableLiveData<List<OrderCostDetailBean>?> = MutableLiveData(null)
    /**
     * Every cost whose type is not BASE, hidden or not. calculateTotalCost sums it, and the
     * completion request includes it.
     */
    val othersFeeList: MutableLiveData<List<OrderCostDetailBean>?> = MutableLiveData(null)

    //费用计算明细
    val currOrderPriceDetail: MutableLiveData<List<OrderPriceDetailBean>?> = MutableLiveData(null)

    //等待乘客倒计时(毫秒)
    var countdownTime: Long = 0

    //司机等待乘客下来，倒计时时间结束后，候乘计时UI展示特殊样式
    var downTimeFinished = false

    var isPayoutMethods: Boolean = false

    /**
     * Toggled between 0 and 1 by changePayoutMethods. Any non-zero value, null included, flips to
     * 0.
     */
    var payoutMethods: MutableLiveData<Int?> = MutableLiveData(0)
    var moneyNum: MutableLiveData<String> = MutableLiveData("")
    /**
     * Filled by getMoneyTips with payment-status text followed by settlement text.
     */
    val moneyTip: MutableLiveData<String> = MutableLiveData("")

    //是否是实时类型订单
    var isDriverRealTimeBusinessType: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Set to the missing RECORD_AUDIO permission list when startRecordAudio cannot record, so the
     * view can request it.
     */
    var audioPermission: MutableLiveData<List<String>> = MutableLiveData()

    //订单类型和标签
    val orderTypeLabel: MutableLiveData<String> = MutableLiveData()
    //预距离
    val estimatedDistance: MutableLiveData<String> = MutableLiveData()
    //当前位置到出发地的距离
    val currentToStarDistance: MutableLiveData<String> = MutableLiveData()
    //预价格
    val estimatedPrice: MutableLiveData<String> = MutableLiveData()

    /**
     * Reset to true on each setUpUIByOrderUiState run. Only GOTO_END_ADDRESS turns it false.
     */
    var isShowCallCk: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Set by cancelPolicy to a pair of a number and a message. As a StateFlow, an equal pair from
     * a repeated call does not notify collectors again.
     */
    var cancelPolicyCallback: MutableStateFlow<Pair<Int, String>?> = MutableStateFlow(null)

    val showUnboundVehicleDialog: MutableLiveData<String> = MutableLiveData()

    /**
     * Fixed-price orders hide the remaining-time row and show the fixed amount; other orders do
     * the reverse. A null price or currency is rendered as the text "null" by String?.plus.
     */
    private fun setFixPrice(it: DriverOrderBean.Data) {
        // 平价订单的显示和预估处理
        if (it.subtype == SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type) {
            timeRemainingVisible.value = false
            fixedPriceVisible.value = true
            fixedPriceStr.value = MainApplication.instances.getString(R.string.order_fixed_price_tips) + it.price?.currency + (it.fixPriceAmount
                ?: 0)
            // Example: currency "¥" and fixPriceAmount 120 give "¥120". A null amount gives "¥0".
            estimatedPrice.value = it.price?.currency + (it.fixPriceAmount ?: 0).toString()
        } else {
            fixedPriceVisible.value = false
            timeRemainingVisible.value = true
            // Otherwise the estimate is the driver total fee, so currency "¥" and fee "88.5" give
            // "¥88.5".
            estimatedPrice.value = it.price?.currency + it.price?.driverTotalFee
        }
    }

    /**
     * Normalises the cost rows, splits them into base and other lists, and formats the two totals.
     * It ends with calculateTotalCost, which needs othersFeeList and afterCommissionCost to be set
     * first.
     */
    private fun initOrderPrice(list: List<OrderPriceDetailBean>?, it: DriverOrderBean.Data) {
        currOrderPriceDetail.value = list
        // 司机费用为"0"时按空处理，并记录原始司机费用
        val costs = it.costs?.map {
            // Only the exact text "0" is blanked; "0.00" stays. map mutates the order's own cost
            // objects, so a re-emitted order already carries the blank values.
            it.driverFee =
                if (it.driverFee != null && it.driverFee != "0") it.driverFee else ""
            // After the line above driverFee cannot be null, so this records the normalised fee,
            // and a "0" fee is stored here as blank too.
            it.oldDriverFee = it.driverFee ?: ""
            it
        }

        // 显示用的基础费用不包含隐藏项
        baseFeeList.value = costs?.filter { cost ->
            cost.type == CostType.BASE.type && !cost.hideStatus
        }
        // Keeps the hidden base rows so they still go into the completion request.
        baseFeeListCopy.value = costs?.filter { cost ->
            cost.type == CostType.BASE.type
        }

        // Every row that is not BASE goes here, whatever its hideStatus.
        othersFeeList.value = costs?.filter { cost ->
            cost.type != CostType.BASE.type
        }

        driverTotalFee.value = it.price?.currency + it.price?.driverTotalFee
        realTotalFee.value = it.price?.currency + it.price?.realTotalFee

        // 司机收入
        afterCommissionCost = it.afterCommissionCost ?: BigDecimal(0)
        // Must follow the assignments of othersFeeList and afterCommissionCost above, because it
        // reads both.
        calculateTotalCost()
    }

    /**
     * Only ARRIVE gets a running countdown: the order's countdown in seconds, converted to
     * milliseconds, minus the time elapsed since updateTime. Example: countdown 300 with 120000 ms
     * elapsed gives 180000 ms. With 400000 ms elapsed the result is negative, so the countdown is
     * 0 and marked finished.
     */
    private fun initWaitCountdown(state: OrderState, it: DriverOrderBean.Data,) {
        // 到达后的等待倒计时，按订单更新时间对齐
        if (state == OrderState.ARRIVE) {
            val currOrderUiState = OrderUiState.WAIT_CUSTOMER
            val diffTime = CommonHelper.getInstance().getTimeDiffCurrent(it.updateTime)
            val diffMsec = it.countdown * 1000L - diffTime

            downTimeFinished = diffMsec <= 0
            countdownTime = if (downTimeFinished) 0L else diffMsec
        } else {
            // Every other state clears the countdown and marks it finished.
            countdownTime = 0L
            downTimeFinished = true
        }
    }

    /**
     * Takes the port from the order. When the order's port id is exactly 0 and a port was selected
     * locally, it takes DriverManager's selected port instead.
     */
    private fun setClearanceOrderPort(it: DriverOrderBean.Data) {
        originalClearancePortId.value = it.clearancePortId

        val selectedClearancePort = DriverManager.getSelectedClearancePort()
        // A null order port id does not trigger the fallback. It takes the else branch and leaves
        // clearancePortId null.
        if (originalClearancePortId.value == 0 && selectedClearancePort != null) {
            // 订单港口ID为0时使用 DriverManager.getSelectedClearancePort() 选择的港口信息
            clearancePortId.value = selectedClearancePort.portId
            clearancePortName.value = selectedClearancePort.portName

            clearancePosition = LatLonPoint(
                selectedClearancePort.departLat.toDouble(),
                selectedClearancePort.departLng.toDouble()
            )
        } else {
            clearancePortId.value = it.clearancePortId
            // The display name comes from CommonHelper.getPortName, which is given both the id and
            // the order's own name.
            clearancePortName.value = CommonHelper.getInstance().getPortName(
                it.clearancePortId, it.clearancePortName
            )

            // The position is updated only for a non-zero id with both coordinates non-empty.
            // Otherwise clearancePosition keeps its earlier value.
            if (it.clearancePortId != null && it.clearancePortId != 0 && it.clearancePortLatitude.isNotEmpty() && it.clearancePortLongitude.isNotEmpty()) {
                clearancePosition = LatLonPoint(
                    it.clearancePortLatitude.toDouble(),
                    it.clearancePortLongitude.toDouble()
                )
            }
        }
    }

    /**
     * Example: city "A" and address "B" give "A•B". Missing parts appear as "null" in the text,
     * and missing coordinates become 0.0.
     */
    private fun setAddressInfo(it: DriverOrderBean.Data) {
        startAddress.value = "${it.startAddress?.cityName}•${it.startAddress?.address}"

        startAddressNoName.value = "${it.startAddress?.address}"
        startPosition = LatLonPoint(
            it.startAddress?.latitude?.toDouble() ?: 0.0,
            it.startAddress?.longitude?.toDouble() ?: 0.0
        )

        endAddress.value = "${it.endAddress?.cityName}•${it.endAddress?.address}"
        endAddressNoName.value = "${it.endAddress?.address}"
        endPosition = LatLonPoint(
            it.endAddress?.latitude?.toDouble() ?: 0.0,
            it.endAddress?.longitude?.toDouble() ?: 0.0
        )
    }

    /**
     * Turns the raw use time into remaining-time text. A result of "-1" from
     * calculateTimeDifference shows the overtime message; any other result gets the order_start
     * string appended.
     */
    private fun judgmentOrderTimeout() {
        val diffTimeStr =
            CommonHelper.getInstance().calculateTimeDifference(useTimeOriginal.value ?: "")

        if (diffTimeStr == "-1") {
            timeRemainingStr.value =
                MainApplication.instances.getString(R.string.main_order_tips_over_time)
        } else {
            timeRemainingStr.value =
                diffTimeStr + MainApplication.instances.getString(R.string.order_start)
        }
    }

    /**
     * Resets the nav title, markers and call button, then sets visibility for the current step.
     * WAIT_CUSTOMER, CUSTOMER_PHONE_CHECK, GOTO_END_ADDRESS and BILL_CHECK start recording;
     * completed, paid and cancelled steps stop it. Steps that set no flags keep their previous
     * values. orderUiState must be assigned before calling this.
     */
    private fun setUpUIByOrderUiState() {
        naviTitleVisible.value = false
        addressMarkerVisible = false
        isShowCallCk.tryEmit(true)

        when (orderUiState.value) {
            OrderUiState.INIT -> {
                orderDetailTitle.value =
                    getApplication<Application>().getString(R.string.order_state_goto_start_title)
                // In INIT the title is shown only for real-time orders.
                orderDetailTitleVisible.value = timeType.value == OrderTimeType.REALTIME.type
                useTimeVisible.value = true
                startAddressVisible.value = true
                // For INIT, remaining time is hidden only for the fixed-price subtype, which
                // matches setFixPrice.
                timeRemainingVisible.value =
                    currDriverOrderBean?.subtype != SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type
                endAddressVisible.value = true
                clearancePortNameVisible.value = clearancePortId.value != null
                addressMarkerVisible = true
            }

            OrderUiState.GOTO_START_ADDRESS -> {
                naviTitle.value = getApplication<Application>().getString(R.string.order_state_go_start)
                naviTitleVisible.value = true
                orderDetailTitleVisible.value = true
                useTimeVisible.value = false
                timeRemainingVisible.value = false
                startAddressVisible.value = true
                endAddressVisible.value = false
                clearancePortNameVisible.value = clearancePortId.value != null
            }

            OrderUiState.WAIT_CUSTOMER -> {
                naviTitle.value = getApplication<Application>().getString(R.string.order_state_go_start)
                naviTitleVisible.value = true
                orderDetailTitle.value =
                    getApplication<Application>().getString(R.string.order_state_wait_customer)
                orderDetailTitleVisible.value = true
                useTimeVisible.value = false
                timeRemainingVisible.value = false
                startAddressVisible.value = true
                endAddressVisible.value = false
                clearancePortNameVisible.value = clearancePortId.value != null
                // Recording is requested again each time this step is drawn, including every
                // re-emission of the order detail.
                startRecordAudio()
            }

            OrderUiState.CUSTOMER_PHONE_CHECK -> {
                startRecordAudio()
            }

            OrderUiState.GOTO_END_ADDRESS -> {
                naviTitleVisible.value = true
                naviTitle.value = getApplication<Application>().getString(R.string.order_state_go_end)
                orderDetailTitle.value =
                    getApplication<Application>().getString(R.string.order_state_goto_end_title)
                orderDetailTitleVisible.value = true
                useTimeVisible.value = false
                timeRemainingVisible.value = false
                startAddressVisible.value = false
                endAddressVisible.value = true
                clearancePortNameVisible.value = clearancePortId.value != null
                startRecordAudio()
                isShowCallCk.tryEmit(false)
            }

            OrderUiState.BILL_CHECK -> {
                startRecordAudio()
            }

            OrderUiState.SERVICE_COMPLETE -> {
                // Completed and paid steps both rebuild the amount and tip text from the current
                // order's price and payStatus.
                moneyNum.value = getMoneyNumber()
                getMoneyTips(currDriverOrderBean?.payStatus)
                AudioRecordManager.stopRecordService()
            }

            OrderUiState.BILL_PAID -> {
                moneyNum.value = getMoneyNumber()
                getMoneyTips(currDriverOrderBean?.payStatus)
                AudioRecordManager.stopRecordService()
            }

            OrderUiState.CANCEL_BY_DRIVER, OrderUiState.CANCEL_BY_CS, OrderUiState.CANCEL_BY_USER -> {
                AudioRecordManager.stopRecordService()
            }

            else -> {}
        }

        // 实时单不显示用车时间
        if (timeType.value == OrderTimeType.REALTIME.type) {
            // Applied last so it overrides the INIT branch's true for real-time orders.
            useTimeVisible.value = false
        }
    }

    /**
     * Latest non-null order detail. The collector sets it first so the helpers it calls read the
     * new order. Before that it is null, and most readers fall back to 0 or null.
     */
    var currDriverOrderBean: DriverOrderBean.Data? = null

    /**
     * Set true by gotoNext on PREVIEW and never reset here, so PREVIEW is then not chosen again
     * for this ViewModel.
     */
    var isDisplayedPreview: Boolean = false

    /**
     * Both collectors run in viewModelScope through launchCatch for the ViewModel's lifetime.
     */
    init {
        //同步实时类型订单标志
        viewModelScope.launchCatch {
            DriverManager.isDriverRealTimeBusinessType.collect { result ->
                isDriverRealTimeBusinessType.value = result
            }
        }
        //订单详情
        viewModelScope.launchCatch {
            // Each emission rebuilds the fields in a fixed order. The helpers called here assume
            // currDriverOrderBean already holds the new order.
            orderDetail.collect { data ->
                if (data == null) {
                    // Null details are dropped. They come from a null data field in the response
                    // or from re-emitting an empty cache.
                    return@collect
                }

                currDriverOrderBean = data

                // Parsed before the helpers so that initOrderPrice receives it.
                val orderPriceDetail: List<OrderPriceDetailBean>? = Gson().fromJson(
                    data.priceDetail,
                    object : TypeToken<List<OrderPriceDetailBean>?>() {}.type
                )

                // A missing status is passed to OrderState.create as an empty string.
                val state = OrderState.create(data.orderStatus ?: "")

                initFlightNumber(data)
                setAddressInfo(data)

                //clearancePortId 为0 时使用本地选择的港口兜底
                setClearanceOrderPort(data)

                initOrderPrice(orderPriceDetail, data)
                // Needs the parsed state: only ARRIVE starts a countdown.
                initWaitCountdown(state, data)

                // Must be set before setUpUIByOrderUiState, which reads it for the INIT title and
                // the final real-time override.
                timeType.value = data.timeType

                // Real-time orders skip the use time, so useTime and timeRemainingStr keep their
                // previous values.
                if (data.timeType != OrderTimeType.REALTIME.type) {
                    useTimeOriginal.value = data.useTime ?: ""
                    useTime.value = data.useTime ?: ""
                    judgmentOrderTimeout()
                }

                vip.value = data.vip ?: 0

                lastFourDigits.value = data.lastFour ?: ""

                passengerVirtualPhone = data.passengerVirtualPhone ?: ""

                // Runs before the step is drawn, so setUpUIByOrderUiState can still override
                // timeRemainingVisible.
                setFixPrice(data)

                // 订单 UI 设置
                orderUiState.value = orderState2UIState(state)
                // Reads the step assigned on the line above.
                setUpUIByOrderUiState()

                // Only moves Loading to LoadSuccess, leaving LoadFail or other states untouched.
                if (pageState.value == PageState.Loading) {
                    pageState.value = PageState.LoadSuccess
                }
            }
        }
    }

    /**
     * Maps a server status to a screen step. A real-time SET_OUT order is shown as PREVIEW instead
     * if it was dispatched less than two heartbeat intervals ago and no preview has been
     * dismissed. Example: an interval of 15 s gives a 30000 ms window, so 10000 ms since dispatch
     * gives PREVIEW and 40000 ms gives GOTO_START_ADDRESS.
     */
    private fun orderState2UIState(state: OrderState): OrderUiState {
        // 如果不是预览，并且是实时单，并且订单状态是SET_OUT，
        // 当前时间-派单时间< 派单心跳间隔 * 2 ,是预览；
        val diffDispatchedTime =
            CommonHelper.getInstance().getTimeDiffCurrent(currDriverOrderBean?.dispatchedTime)
        if (!isDisplayedPreview && currDriverOrderBean?.timeType == OrderTimeType.REALTIME.type && state == OrderState.SET_OUT && diffDispatchedTime < (DriverManager.orderHeartbeatIntervalSeconds.value) * 2 * 1000L) {
            return OrderUiState.PREVIEW
        }

        return when (state) {
            OrderState.CONFIRM -> OrderUiState.INIT
            OrderState.SET_OUT -> OrderUiState.GOTO_START_ADDRESS
            OrderState.ARRIVE -> OrderUiState.WAIT_CUSTOMER
            OrderState.DRIVING -> OrderUiState.GOTO_END_ADDRESS
            OrderState.DELIVERED -> OrderUiState.BILL_CHECK
            // WAIT_PAY shows the payment-method switch only for taxi orders with cashAble true.
            // Every other WAIT_PAY order goes to SERVICE_COMPLETE.
            OrderState.WAIT_PAY -> if (currDriverOrderBean?.businessType == BusinessType.TAXI.type && currDriverOrderBean?.cashAble == true) OrderUiState.SWITCH_PAY_METHODS else OrderUiState.SERVICE_COMPLETE
            OrderState.PAYED -> OrderUiState.BILL_PAID
            OrderState.CANCEL_BY_DRIVER -> OrderUiState.CANCEL_BY_DRIVER
            OrderState.CANCEL_BY_CS -> OrderUiState.CANCEL_BY_CS
            OrderState.CANCEL_BY_USER -> OrderUiState.CANCEL_BY_USER
            // SUBMIT is shown as INIT, the same step as CONFIRM.
            OrderState.SUBMIT -> OrderUiState.INIT
        }
    }

    /**
     * Picks the server status to push for a step. Both waiting steps map to ARRIVE, and any step
     * without a pushable status falls back to CONFIRM.
     */
    private fun orderUIState2State(state: OrderUiState): OrderState {
        return when (state) {
            OrderUiState.INIT -> OrderState.CONFIRM
            OrderUiState.GOTO_START_ADDRESS -> OrderState.SET_OUT
            OrderUiState.WAIT_CUSTOMER -> OrderState.ARRIVE
            OrderUiState.CUSTOMER_PHONE_CHECK -> OrderState.ARRIVE
            OrderUiState.GOTO_END_ADDRESS -> OrderState.DRIVING
            OrderUiState.BILL_CHECK -> OrderState.DELIVERED
            else -> OrderState.CONFIRM
        }
    }

    /**
     * Refetches using the last emitted driverOrderId, or 0 when none has been emitted.
     */
    fun refreshOrderDetail() {
        getOrderDetail(driverOrderId.replayCache.lastOrNull() ?: 0L)
    }

    /**
     * Sends the id as text under driverOrderId. Success feeds orderDetail, whose collector
     * rebuilds the screen. Failure only logs and sets LoadFail, keeping the old fields.
     */
    private fun getOrderDetail(id: Long) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["driverOrderId"] = id.toString()

        BusinessModel.getInstance()
            .getOrderDetail(map, object : Observer<DriverOrderBean> {
                override fun onSubscribe(d: Disposable) {
                    addDisposables(d)
                }

                override fun onNext(result: DriverOrderBean) {
                    // LoadSuccess is set before emitting. A null data field is emitted too, and
                    // the collector then ignores it.
                    pageState.value = PageState.LoadSuccess
                    orderDetail.tryEmit(result.data)
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "getOrderDetail $map fail ${e.message}")
                    pageState.value = PageState.LoadFail
                }

                override fun onComplete() {}
            })
    }

    /**
     * Ignores fast repeated taps and orders without a virtual number. The permission request
     * happens inside callPhoneWithWithPermissionRequest.
     */
    fun onPhoneCallClick(view: View) {
        if (ClickHelper.isFastDoubleClick() || passengerVirtualPhone.isEmpty()) {
            return
        }

        CommonHelper.getInstance().callPhoneWithWithPermissionRequest(view.context, passengerVirtualPhone)
    }

    //客服电话
    fun onServiceCallClick(view: View) {
        if (ClickHelper.isFastDoubleClick()) {
            return
        }

        // Uses the current value of DriverManager.servicePhone, subject to the same double-tap
        // guard.
        CommonHelper.getInstance().callPhoneWithWithPermissionRequest(view.context, DriverManager.servicePhone.value)
    }

    /**
     * Runs in appGlobalScope on Main, so the wait can outlive this ViewModel. If orderPushResult
     * yields null or has not returned within 9000 ms, the order is refetched and DriverManager's
     * pushing flag is cleared. A non-null result needs no handling here.
     */
    private fun orderPush(orderId: Long, orderState: OrderState, speech: String?) {
        Log.d(GrabOrderViewModel.TAG, "orderPush start---")
        appGlobalScope.launch(Dispatchers.Main) {
            // 等待结果，9秒内无响应则返回null
            val result = withTimeoutOrNull(9000L) {
                orderPushResult(orderId, orderState, this@ProcessOrderViewModel, speech)
            }
            if (result == null) {
                Log.d(TAG, "Time out")
                //变更异常
                refreshOrderDetail()
                //司机订单状态变更结束...
                DriverManager.setOrderStatusPushing(false)
            }
        }
    }

    /**
     * Same timeout handling as orderPush, but via launchCatch and for the completion push.
     */
    private fun orderPushCompleted(orderId: Long) {
        appGlobalScope.launchCatch(Dispatchers.Main) {
            // 等待结果，9秒内无响应则返回null
            val result = withTimeoutOrNull(9000L) {
                orderPushCompletedResult(this@ProcessOrderViewModel, orderId)
            }
            if (result == null) {
                Log.d(TAG, "Time out")
                //变更异常
                refreshOrderDetail()
                //司机订单状态变更结束...
                DriverManager.setOrderStatusPushing(false)
            }
        }
    }

    /*完成订单的提交信息*/
    internal fun getOrderPushCompletedRequest(orderId: Long, stopLoc: LocationBean?): OrderPushCompletedRequest {
        // Builds the completion payload from the order id, stop location, business type and every
        // fee row, with base rows (hidden ones included) first and then the others.
        val data = OrderPushCompletedRequest()
        data.orderId = orderId

        // A missing stop location sends blank latitude and longitude.
        data.longitude = stopLoc?.longitude ?:""

        data.latitude = stopLoc?.latitude ?:""

        // With no current order the business type is sent as 0.
        data.businessType = currDriverOrderBean?.businessType ?: 0

        val list = baseFeeListCopy.value
        val otherList = othersFeeList.value

        // Null or empty lists add nothing, so the request can carry no fee rows at all.
        if (!list.isNullOrEmpty()) {
            data.priceModal.priceDetail.addAll(list)
        }

        if (!otherList.isNullOrEmpty()) {
            data.priceModal.priceDetail.addAll(otherList)
        }

        return data
    }

    /**
     * Measures the straight-line distance in metres from the current position to the destination.
     * Below 500 it pushes the next status directly; otherwise a dialog asks first. toInt
     * truncates, so 499.9 pushes while 500.2 opens the dialog.
     */
    private fun pushNextStateWithDistanceCheck(context: Context) {
        val distance = AMapUtils.calculateLineDistance(
            AMapUtil.convertToLatLng(currPosition.value),
            AMapUtil.convertToLatLng(endPosition)
        )
        Log.d(TAG, " checkDistance $distance")

        if (distance.toInt() < 500) {
            val speech = getApplication<Application>().getString(R.string.tts_delivered)
            pushNextState(orderUiState.value, speech)
        } else {
            //显示距离检查弹框
            val confirmDialog =
                ConfirmDialog.Builder(context).setMessage(R.string.order_distance_check)
                    .exchangeButtonBg(true)
                    .setPositiveButton(R.string.order_distance_check_right) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.order_distance_check_left) { dialog, _ ->
                        dialog.dismiss()
                        // The negative button confirms arrival, so the status is pushed despite
                        // the distance.
                        val speech = getApplication<Application>().getString(R.string.tts_delivered)
                        pushNextState(orderUiState.value, speech)
                    }
                    .setCancelOnTouchOutSide(false)
                    .create()

            confirmDialog.showDialog()
            // Both buttons dismiss the dialog, so this listener resets the slide button in either
            // case.
            confirmDialog.setOnDismissListener {
                //结束滑动 按钮的滑动锚点复位
                recoverSlideBtn.postValue(true)
            }

        }
    }

    /**
     * 系统权限检查
     */
    fun checkAudioPermission(activity: FragmentActivity, withRecordAudio: Boolean = false): Boolean {
        // Returns true only when every listed permission is already granted. Otherwise it speaks a
        // prompt, starts a request and returns false at once; the outcome arrives later in the
        // callback.
        var authorized = false

        // Background location is always included. RECORD_AUDIO is added only when withRecordAudio
        // is true.
        val permissions = if (withRecordAudio) {
            listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        }

        if (!XXPermissions.isGranted(activity, permissions)) {
            val speech: String
            val tips: String
            // The prompt depends on what is missing: both audio and location, only audio, or
            // otherwise location. The matching denial speech is kept for the callback below.
            if (!PermissionsUtils.isGranted(Manifest.permission.RECORD_AUDIO)
                && !PermissionsUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            ) {
                speech =
                    getApplication<Application>().getString(R.string.tts_audio_location_granted)
                TtsManager.getInstance().startSpeaking(
                    getApplication<Application>().getString(R.string.tts_require_audio_location)
                )
                tips = activity.getString(com.phoebe.permissions.library.R.string.common_permission_location_message2)
            } else if (!PermissionsUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                speech = getApplication<Application>().getString(R.string.tts_audio_granted)
                TtsManager.getInstance().startSpeaking(
                    getApplication<Application>().getString(R.string.tts_require_audio)
                )
                tips = activity.getString(com.phoebe.permissions.library.R.string.common_permission_location_message_audio)
            } else {
                speech = getApplication<Application>().getString(R.string.tts_location_granted)
                TtsManager.getInstance().startSpeaking(
                    getApplication<Application>().getString(R.string.tts_require_location)
                )
                tips = activity.getString(com.vellara.driver.R.string.common_permission_location_message)
            }

            CommonHelper.getInstance().requestPermission(
                activity, permissions,
                tips,
                object : OnPermissionCallback {
                    // Recording starts only when all permissions were granted and recording was
                    // requested. A partial grant does nothing here.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted && withRecordAudio) {
                            startRecordAudio()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // A denial speaks the message chosen above.
                        TtsManager.getInstance().startSpeaking(speech)
                    }
                }
            )
            return false
        } else {
            authorized = true
        }

        return authorized
    }

    /**
     * Returns true when GPS is on. Otherwise it shows a dialog offering the settings screen and
     * returns false without waiting for an answer, so the user must trigger the action again
     * afterwards.
     */
    private fun checkGpsIsOpen(activity: FragmentActivity): Boolean {
        if (CommonHelper.getInstance().isGpsEnabled()) {
            return true
        }

        ConfirmDialog.Builder(activity)
            .setMessage(activity.getString(R.string.msg_open_gps))
            .setPositiveButton(R.string.ok) { _, _ ->
                CommonHelper.getInstance().navigateToSettings(activity)
            }.setNegativeButton(R.string.order_cancel) { _, _ ->
                //nothing to do
            }.create().showDialog()

        return false
    }

    /*开始录音 session id： 订单号*/
    private fun startRecordAudio() {
        // Starts the recording service for the last emitted order id, or 0, when RECORD_AUDIO is
        // granted. Otherwise it publishes the missing permission to audioPermission rather than
        // asking for it here.
        val permissions = listOf(
            Manifest.permission.RECORD_AUDIO
        )

        if (XXPermissions.isGranted(getApplication<Application>(), permissions)) {
            ServiceController
                .startAudioRecordService(driverOrderId.replayCache.lastOrNull() ?: 0L)
        } else {
            Log.d(TAG, "startRecordAudio permission fail ")
            audioPermission.value = permissions
        }
    }

    /**
     * 根据当前UI状态进入下一步
     */
    fun gotoNext(context: FragmentActivity) {
        // Does nothing until a step exists.
        val value = orderUiState.value ?: return
        // Each driving step checks GPS and then permissions first. On failure it re-emits the last
        // order detail so the collector redraws the step from cached data.
        when (value) {

            OrderUiState.INIT -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    // Redraws the screen from the cached order before returning.
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }

                // 用车时间的时、分
                val dateStart =
                    currDriverOrderBean?.useTime?.takeLast(5)?.take(2) ?: ""
                // Together with dateStart above, a useTime ending in "08:45" gives "08" and "45".
                // A null useTime gives empty strings.
                val dateEnd = currDriverOrderBean?.useTime?.takeLast(2) ?: ""
                val speech = getApplication<Application>().getString(
                    R.string.tts_goto_start_address,
                    dateStart,
                    dateEnd,
                    "${currDriverOrderBean?.startAddress?.cityName} ${currDriverOrderBean?.startAddress?.address}"
                )
                // A vip value of 2 appends the extra spoken tip.
                pushNextState(
                    orderUiState.value, if (vip.value == 2) {
                        speech + getApplication<Application>().getString(R.string.tts_vip_tips)
                    } else {
                        speech
                    }
                )
            }

            OrderUiState.GOTO_START_ADDRESS -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())

                    return
                }

                // This step checks only location permissions, not recording.
                if (!checkAudioPermission(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                val speech =
                    getApplication<Application>().getString(R.string.tts_goto_wait_customer)
                // Leaving GOTO_START_ADDRESS pushes ARRIVE.
                pushNextState(orderUiState.value, speech)
            }

            OrderUiState.WAIT_CUSTOMER -> {
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context, true)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }

                // Advances locally to CUSTOMER_PHONE_CHECK without a server push, since both steps
                // map to ARRIVE.
                orderUiState.value = getNextUiState(value)
                setUpUIByOrderUiState()
            }

            OrderUiState.CUSTOMER_PHONE_CHECK -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context, true)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }

                // Speaks the passenger's last four digits, converted by numberToChinese, and the
                // destination, then pushes DRIVING.
                val speech = getApplication<Application>().getString(
                    R.string.tts_goto_end_address,
                    CommonHelper.getInstance().numberToChinese(lastFourDigits.value),
                    "${currDriverOrderBean?.endAddress?.cityName} ${currDriverOrderBean?.endAddress?.address}"
                )
                pushNextState(orderUiState.value, speech)
            }

            OrderUiState.GOTO_END_ADDRESS -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context, true)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // Arrival at the destination goes through the 500 m check before DELIVERED is
                // pushed.
                pushNextStateWithDistanceCheck(context)
            }

            OrderUiState.BILL_CHECK -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context, true)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }

                // Completion is sent only for a positive order id. Otherwise nothing happens and
                // the step stays.
                val driverOrderId = currDriverOrderBean?.driverOrderId ?: 0L
                if (driverOrderId > 0L) {
                    orderPushCompleted(driverOrderId)
                }
            }
            OrderUiState.PREVIEW -> {
                // Marks the preview as shown so orderState2UIState no longer returns PREVIEW. The
                // re-emission below then maps the order to its normal step.
                isDisplayedPreview = true
                orderState2UIState(OrderState.create(currDriverOrderBean?.orderStatus ?: ""))
                //重新执行订单明细
                orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
            }
            OrderUiState.SWITCH_PAY_METHODS -> {
                // 检查系统GPS
                if (!checkGpsIsOpen(context)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }
                // 检查系统权限
                if (!checkAudioPermission(context, true)) {
                    orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
                    return
                }

                // The payment-method step also ends with the completion push.
                val driverOrderId = currDriverOrderBean?.driverOrderId ?: 0L
                if (driverOrderId > 0L) {
                    orderPushCompleted(driverOrderId)
                }
            }
            else -> {
                Log.d(TAG, "gotoNext error ${orderUiState.value}")
            }
        }
    }

    /**
     * Linear step order. Steps after GOTO_END_ADDRESS map to themselves.
     */
    private fun getNextUiState(state: OrderUiState): OrderUiState {
        return when (state) {
            OrderUiState.INIT -> OrderUiState.GOTO_START_ADDRESS
            OrderUiState.GOTO_START_ADDRESS -> OrderUiState.WAIT_CUSTOMER
            OrderUiState.WAIT_CUSTOMER -> OrderUiState.CUSTOMER_PHONE_CHECK
            OrderUiState.CUSTOMER_PHONE_CHECK -> OrderUiState.GOTO_END_ADDRESS
            OrderUiState.GOTO_END_ADDRESS -> OrderUiState.BILL_CHECK
            else -> state
        }
    }

    /**
     * Pushes the server status of the step after the given one. Example: INIT goes to
     * GOTO_START_ADDRESS and SET_OUT is pushed; GOTO_END_ADDRESS goes to BILL_CHECK and DELIVERED
     * is pushed. A missing order id is pushed as 0.
     */
    private fun pushNextState(orderUiState: OrderUiState?, speech: String?) {
        if (orderUiState == null) {
            return
        }

        val nextState = getNextUiState(orderUiState)
        Log.d(TAG, "nextUIState " + nextState.name + " nextState " + orderUIState2State(nextState).name)

        val orderState = orderUIState2State(nextState)
        orderPush(currDriverOrderBean?.driverOrderId ?: 0L, orderState, speech)
    }

    //取消订单
    fun cancelOrder(activity: FragmentActivity) {
        // Every value is sent as text, and a missing one becomes "null" through toString on a
        // nullable. Success refetches the order; failure re-emits the cached detail to redraw the
        // screen.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["businessType"] = currDriverOrderBean?.businessType.toString()
        map["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        map["latitude"] = currPosition.value?.latitude.toString()
        map["longitude"] = currPosition.value?.longitude.toString()
        map["orderId"] = currDriverOrderBean?.driverOrderId.toString()
        map["orderStatus"] = currDriverOrderBean?.orderStatus.toString()
        pageState.value = PageState.Loading
        BusinessModel.getInstance().cancelOrder(map, object : Observer<DriverOrderBean> {
            override fun onSubscribe(d: Disposable) {
                addDisposables(d)
            }

            override fun onNext(result: DriverOrderBean) {
                pageState.value = PageState.LoadSuccess
                // Refetching lets the collector show the cancelled state from the server.
                refreshOrderDetail()
            }

            override fun onError(e: Throwable) {
                pageState.value = PageState.LoadFail
                // Restores the screen from the cached order after a failed cancel.
                orderDetail.tryEmit(orderDetail.replayCache.lastOrNull())
            }

            override fun onComplete() {}
        })
    }

    //取消规则
    fun cancelPolicy() {
        // Requests the cancellation rule for the current order and status. The answer goes to the
        // view through cancelPolicyCallback rather than being acted on here, and errors only set
        // LoadFail.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["latitude"] = currPosition.value?.latitude.toString()
        map["longitude"] = currPosition.value?.longitude.toString()
        map["orderId"] = currDriverOrderBean?.driverOrderId.toString()
        map["orderStatus"] = currDriverOrderBean?.orderStatus.toString()
        pageState.value = PageState.Loading
        BusinessModel.getInstance().cancelPolicy(map, object : Observer<BaseJsonResponse<String>> {
            override fun onSubscribe(d: Disposable) {
                addDisposables(d)
            }

            override fun onNext(result: BaseJsonResponse<String>) {
                pageState.value = PageState.LoadSuccess
                // Example: data "2" with msg "x" emits (2, "x"). Data "abc" or null gives 0, and a
                // null msg gives an empty message.
                cancelPolicyCallback.tryEmit((result.data?.toIntOrNull() ?: 0) to (result.msg ?: ""))
            }

            override fun onError(e: Throwable) {
                pageState.value = PageState.LoadFail
            }

            override fun onComplete() {}
        })
    }

    //切换支付方式
    fun changePayoutMethods() {
        if (payoutMethods.value != 0) {
            payoutMethods.value = 0
        } else {
            payoutMethods.value = 1
        }
    }

    /**
     * 订单总费用：司机总收入 + 其他费用之和
     */
    fun calculateTotalCost() {
        // Null othersFeeList sums to zero, and blank fees count as zero. Example: fees "10.5" and
        // "" with afterCommissionCost 100 give 110.5. BigDecimal throws on fee text that is not a
        // number.
        val sum = othersFeeList.value?.map { it.driverFee }?.fold(BigDecimal.ZERO) { total, fee ->
            total.add(BigDecimal(if (fee.isNullOrEmpty()) "0" else fee))
        } ?: BigDecimal(0)
        // A space separates currency and amount here, unlike driverTotalFee and realTotalFee.
        totalCost.value = "${currDriverOrderBean?.price?.currency} ${ afterCommissionCost.add(sum)}"
    }

   // 获取金额数字
    private fun getMoneyNumber():String {
        // A negative total puts the minus before the currency. Example: with currency "$", -12.50
        // gives "-$ 12.50" and 30 gives "$ 30".
        val realTotalFee = currDriverOrderBean?.price?.realTotalFee?.toDouble()
        return if(realTotalFee != null && realTotalFee < 0.0){
            "-${ currDriverOrderBean?.price?.currency} ${currDriverOrderBean?.price?.realTotalFee?.abs()}"
        }else{
            "${ currDriverOrderBean?.price?.currency} ${currDriverOrderBean?.price?.realTotalFee}"
        }
    }

    /**
     * Combines a payment-status message (1 is pending entry, 2 is bill checked, any other value
     * none) with settlement text (wallet, fleet, or none). The local moneyTip shadows the field,
     * hence this.moneyTip on the last line.
     */
    fun getMoneyTips(payStatus: Int?) {
        var payMethodTips: String = ""
        var moneyTip = ""
        if (currDriverOrderBean?.settlementStatus == SettlementStatus.WALLET.type) {
            //钱包
            payMethodTips =
                getApplication<Application>().getString(R.string.order_settlement_status_purse)
        } else if (currDriverOrderBean?.settlementStatus == SettlementStatus.FLEET.type) {
            //车队
            payMethodTips =
                getApplication<Application>().getString(R.string.order_settlement_status_team)
        }

        when (payStatus) {
            1 -> {
                moneyTip = getApplication<Application>().getString(
                    R.string.order_service_complete_money_pending_entry
                )
            }
            2 -> {
                moneyTip = getApplication<Application>().getString(
                    R.string.order_service_complete_bill_checked
                )
            }
        }

        this.moneyTip.value = moneyTip + payMethodTips
    }

    //获取人脸识别信息
    fun loadFaceRecognitionData(activity: FragmentActivity) {
        // Skips the request while FaceVerifyUtils reports a verification already in progress.
        if (FaceVerifyUtils.isFaceVerifyInService) {
            return
        }

        pageState.value = PageState.Loading
        LoginModel.getInstance().isNeedFaceRecognition(
            DriverManager.driverInfo.value?.driver?.driverId.toString(),
            object : Observer<BaseJsonResponse<UserFaceRecognitionInfo>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposables(d)
                }

                override fun onNext(result: BaseJsonResponse<UserFaceRecognitionInfo>) {
                    pageState.value = PageState.LoadSuccess
                    // A "pass" verdict turns listening on directly, with speech and an empty order
                    // number. Anything else starts verification with the returned data, and null
                    // data does nothing.
                    if (result.data?.verifyResult == "pass") {
                        changeStatus(true, activity, true, "")
                    } else {
                        result.data?.let {
                            FaceVerifyUtils.startFaceVerify(it)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    pageState.value = PageState.LoadFail
                }

                override fun onComplete() {}
            })
    }

    //修改听单状态
    fun changeStatus(status: Boolean, activity: FragmentActivity, speak: Boolean, faceOrderNo: String?) {
        // Sends driverId (0 when unknown), the status, and the face order number (blank for null).
        // Only a successful response updates DriverManager's auto-push flag and, when speak is
        // true, announces start or pause.
        val data: MutableMap<String, Any> = LinkedHashMap()
        val driverId = DriverManager.driverInfo.value?.driver?.driverId ?: 0L

        data["driverId"] = driverId
        data["status"] = status
        data["orderNo"] = faceOrderNo ?: ""
        Logger.d("changeStatus：${data}")
        pageState.value = PageState.Loading
        LoginModel.getInstance().changeStatus(data, object : Observer<BaseJsonResponse<Boolean>> {
            override fun onSubscribe(d: Disposable) {
                addDisposables(d)
            }

            override fun onNext(result: BaseJsonResponse<Boolean>) {
                pageState.value = PageState.LoadSuccess
                DriverManager.setAutoOrderPush(status)

                if (speak) {
                    var text =
                        getApplication<Application>().getString(R.string.order_start)
                    if (!status) {
                        text =
                            getApplication<Application>().getString(R.string.order_pause)
                    }
                    TtsManager.getInstance().startSpeaking(text)
                }
            }

            override fun onError(e: Throwable) {
                pageState.value = PageState.LoadFail
            }

            override fun onComplete() {}
        })
    }

    /*获取支付状态*/
    fun getPaymentResult(callBack: (String) -> Unit,) {
        // Returns early without an order id. The callback runs only when the response carries a
        // paymentNo, and errors are silent.
        if (currDriverOrderBean?.driverOrderId == null) return

        BusinessModel.getInstance().getPaymentResult(
            currDriverOrderBean?.driverOrderId.toString(),
            object : Observer<BaseJsonResponse<PaymentResultBean>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposables(d)
                }

                override fun onNext(result: BaseJsonResponse<PaymentResultBean>) {
                    result.data?.paymentNo?.let { paymentNo -> callBack(paymentNo) }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * Publishes the user's port list to driverPortList when data is present. Errors are ignored,
     * so the previous list stays.
     */
    fun getPortList() {
        LoginModel.getInstance().getUserPorts(object : Observer<PortResponseBean> {
                override fun onSubscribe(d: Disposable) {
                    addDisposables(d)
                }

                override fun onNext(result: PortResponseBean) {
                    result.data?.let { driverPortList.tryEmit(it) }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }
}
