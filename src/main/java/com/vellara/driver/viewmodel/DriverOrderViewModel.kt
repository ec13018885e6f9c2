/*
 * Holds the state of a driver's order screen as many LiveData and flow fields that views bind to,
 * plus the logic that moves an order through its steps. The constructor subscribes collectors to
 * location, order status, login failure, order detail and replayed order sources; they write
 * results back into this object. The UI calls gotoNextStep, which checks GPS and permissions and
 * then pushes the next server state through transitionTo. For the wait-customer step it instead
 * advances locally. orderStateToUiState maps a server status to a step, and updateUiForState
 * redraws the fields and starts or stops audio recording and wait timers. Fee texts are built from
 * the detail lists with BigDecimal, rounded to priceScale.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.content.DialogInterface
import android.provider.Settings
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.logging.Logs
import app.player.ExoPlayerUtil
import app.util.AppUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.vellara.driver.model.ApiCallTask
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioStopCountDownTimer
import com.vellara.driver.service.ServiceController
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.util.DateRsaUtils
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.bean.OrderPriceDetailBean
import com.vellara.driver.bean.OrderPushCompletedRequest
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.CancelPolicyType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.PageState
import com.vellara.driver.enums.PageType
import com.vellara.driver.enums.SettlementStatus
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.ui.ConfirmClickListener
import com.vellara.driver.ui.OrderCountDownTimer
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PermissionHelper
import com.vellara.driver.util.ScopeHolder
import config.AppConfig
import permission.ui.PermissionInterceptor
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Drives the in-service order flow: step transitions, fee texts and audio recording.
 */
class DriverOrderViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Remaining wait time in milliseconds, computed by updateUiForState for the wait-customer
     * step; zero or less marks the wait as timed out.
     */
    var waitCountdownMillis: Long = 0L
    /**
     * Wait-customer countdown; updateUiForState and onCleared cancel and null it before anything
     * else, so this object keeps at most one running.
     */
    var waitTimer: OrderCountDownTimer? = null
    var needRefresh = false
    var lastLocation: VellaraLatLng? = null
    /**
     * The order that the step, fee and push logic reads; the code reaches it through safe calls
     * with fallbacks such as 0L, 0 or an empty status.
     */
    var order: DriverOrderBean.Data? = null
    /**
     * Set when the driver leaves the preview page; while false, orderStateToUiState may return
     * PREVIEW for a freshly dispatched realtime order.
     */
    var isOrderConfirmed: Boolean = false

    val isServiceEnabled = MutableLiveData<Boolean?>(true)
    val isPermissionDenied = MutableLiveData<Boolean?>(false)
    /**
     * Current step of the order flow; gotoNextStep returns at once while it is null.
     */
    val uiState = MutableLiveData<OrderFlowStep?>(null)
    /**
     * gotoNextStep sets it to true whenever the GPS or permission check stops a step, and when the
     * far-from-destination dialog is dismissed.
     */
    val permissionBlocked = MutableLiveData<Boolean?>(false) // 是否阻止状态流转
    val pickupAllowed = MutableLiveData<Boolean?>()
    /**
     * Turned on by updateUiForState when a reservation wait has already run out, or for every
     * realtime or late-customer wait.
     */
    val isWaitingAnimation = MutableLiveData<Boolean?>(false)

    var startLocation = VellaraLatLng(31.229151, 121.472644)
    /**
     * Destination that the arrival check in gotoNextStep measures the current position against.
     */
    var endLocation = VellaraLatLng(31.239715, 121.499734)
    /**
     * Latest device position; reportOrderLocation and requestOrderInfo send it, and the arrival
     * check treats a null value as 0,0.
     */
    val currentLocation = MutableLiveData<VellaraLatLng?>(null)
    /**
     * Replays the last order id, so refreshOrder and startRecordAudio can read it from replayCache
     * without collecting.
     */
    val orderIdFlow = MutableSharedFlow<Long>(1)

    val refreshEvents = MutableStateFlow<List<PortResponseBean.PortBean>?>(null)
    var currentCityId = ""

    /**
     * Replays the last order; after the preview page, gotoNextStep re-emits this cached value so
     * OrderDetailCollector2 runs again.
     */
    val orderStatusEvents = MutableSharedFlow<DriverOrderBean.Data?>(1)
    val pageEvents = MutableSharedFlow<Any?>(1)

    /**
     * Compared with OrderTimeType.REALTIME.type to tell realtime orders from reservations in
     * updateUiForState.
     */
    val timeType = MutableLiveData<Int?>(0)
    val isSwitchVisible = MutableLiveData<Boolean?>(true)
    val titleText = MutableLiveData<String?>("")
    val subtitleText = MutableLiveData<String?>("")

    val pickupCityName = MutableStateFlow<String?>(null)
    /**
     * Formatted into the wait-customer title when the wait has not finished and the customer is
     * not marked late.
     */
    val waitCustomerOrderNo = MutableStateFlow<String?>(null)
    val isOrderMode = MutableLiveData<String?>("")

    val orderDetailText = MutableLiveData<String?>("")
    val statusText = MutableLiveData<String?>("")
    val feeText = MutableLiveData<String?>("")
    val priceText = MutableLiveData<String?>("")

    val pickupInfo = MutableLiveData<Any?>(null)
    val feeSummary = MutableLiveData<Any?>(null)

    val settlementText = MutableLiveData<String?>("")
    var extraText = ""
    /**
     * A value of 2 appends the VIP tip to the spoken text built when leaving INIT.
     */
    val passengerLevel = MutableLiveData<Int?>(0)
    val payStatusText = MutableLiveData<String?>("")
    val stateTitle = MutableLiveData<String?>("")
    val isActionBarVisible = MutableLiveData<Boolean?>(false)
    val isStartAddressVisible = MutableLiveData<Boolean?>(true)
    val isCancelVisible = MutableLiveData<Boolean?>(true)
    val noticeText = MutableLiveData<String?>("")
    val isNoticeVisible = MutableLiveData<Boolean?>(true)
    val tipText = MutableLiveData<String?>("")
    val isEndAddressVisible = MutableLiveData<Boolean?>(true)
    val isFeeSummaryVisible = MutableLiveData<Boolean?>(true)
    val navigationText = MutableLiveData<String?>("")
    val isNavigationTextVisible = MutableLiveData<Boolean?>(false)
    /**
     * Cleared at the start of each updateUiForState and set back to true only on the INIT step.
     */
    var canDepart = true
    /**
     * True once the wait countdown has run out; while true, the realtime wait branch of
     * updateUiForState keeps the countdown at zero.
     */
    val isWaitTimeout = MutableLiveData<Boolean?>(false)
    val cancelInfo = MutableLiveData<Any?>(null)
    val billInfo = MutableLiveData<Any?>(null)
    val isFeeEditing = MutableStateFlow(false)
    val feeInputText = MutableLiveData<String?>("")
    val totalFeeText = MutableLiveData<String?>("") // 总价
    val extraFeeText = MutableLiveData<String?>("")
    /**
     * Extra amount added to the adjustable driver fees in updateTotalFee.
     */
    var okMoney: BigDecimal = BigDecimal(0)

    // 订单成本/司机费用明细
    val driverFeeDetails = MutableLiveData<List<OrderCostDetailBean>?>(null)
    /**
     * Sent with order completion, placed ahead of costDetails in the single pushed detail list.
     */
    val priceDetails = MutableLiveData<List<OrderCostDetailBean>?>(null)
    /**
     * Summed in full, with no allowChange filter, into the total fee, and also appended to the
     * completion push.
     */
    val costDetails = MutableLiveData<List<OrderCostDetailBean>?>(null)
    val otherFeeDetails = MutableLiveData<List<OrderCostDetailBean>?>(null)

    val feeTabIndex = MutableLiveData<Int?>(0)
    val realTotalFeeText = MutableLiveData<String?>("")
    val settlementStatusText = MutableLiveData<String?>("")
    val isFeeChanged = MutableStateFlow(false)
    val isFeeDialogVisible = MutableLiveData<Boolean?>(false)
    val feeRemark = MutableStateFlow("")
    val audioPermissionRequest = MutableLiveData<List<String>?>()
    val cancelEvent = MutableLiveData<Any?>()
    val callEvent = MutableLiveData<Any?>()
    val navigationEvent = MutableLiveData<Any?>()
    val completeEvent = MutableLiveData<Any?>()
    val isCountdownRunning = MutableStateFlow(true)
    val isMapReady = MutableStateFlow(false)
    val pickupAddress = MutableStateFlow<Any?>(null)
    val dropOffAddress = MutableStateFlow<Any?>(null)
    val routeDistance = MutableStateFlow<Any?>(null)
    val isTrafficEnabled = MutableStateFlow(true)
    val isFollowing = MutableStateFlow(true)
    val zoomLevel = MutableStateFlow(0)
    val routeDuration = MutableStateFlow<Any?>(null)
    val passengerInfo = MutableStateFlow<Any?>(null)
    /**
     * Decimal places for fee texts; init replaces it with the vehicle team's scale when one is
     * known.
     */
    var priceScale = 2
    /**
     * Together with isWaitFinished, chooses the wait-customer title; a late customer also skips
     * the reservation countdown.
     */
    val isCustomerLate = MutableStateFlow(false)
    val isWaitFinished = MutableStateFlow(false)
    val messageEvents = MutableSharedFlow<Any?>(1)
    /**
     * Wait allowance in milliseconds (180000 is three minutes). It is added to the reservation
     * countdown and serves as the full wait length for realtime orders.
     */
    var waitTimeoutMillis: Long = 180000L
    var pageType: PageType = PageType.PREVIEW
    val isPageVisible = MutableStateFlow(true)
    val pageTitle = MutableStateFlow("")
    val isPageLoading = MutableStateFlow(false)
    val pageData = MutableStateFlow<Any?>(null)
    val payStatusEvent = MutableLiveData<Boolean>()
    val payState = MutableLiveData<Int?>(0)
    val cancelPolicyEvent = MutableStateFlow<Pair<Int, String>?>(null)
    val phoneNumber = MutableStateFlow("")
    val supportImFlow = MutableStateFlow(false)
    val isRealtimeFlow = MutableStateFlow(false)
    val timeOfDayFlow = MutableStateFlow("")
    val selectedPortId = MutableLiveData<Int?>(null)
    val clearancePortName = MutableLiveData<String?>(null)
    val clearancePortId = MutableLiveData<Int?>(null)
    var passengerVirtualPhone = ""
    val lastFourDigitsText = MutableLiveData("")
    val showStandardPrice = MutableLiveData(true)
    val showFixedPrice = MutableLiveData(false)
    val fixedPriceText = MutableLiveData<String?>("")
    val hasRelayOrderFlow = MutableStateFlow(false)
    var hideTotalBill = false
    val priceDetailList = MutableLiveData<List<OrderPriceDetailBean>?>(null)
    val driverTotalText = MutableLiveData<String?>("")
    val paymentResultLive = MutableLiveData(false)
    val isUnpaidFlow = MutableStateFlow(true)
    val isNotShuttleFlow = MutableStateFlow(true)
    val durationState = MutableStateFlow(0L)
    var waitCountDownNumber: Long = 60000L
    val showWaitCountDown = MutableLiveData(false)
    val waitCountDownFlow = MutableStateFlow(0L)
    // Written by MapViewModelCollector: unread IM count, a relay order while driving to the end, the
    // relay passenger's phone.
    val intEventFlow = MutableSharedFlow<Int>(1)
    val goingToEndFlow = MutableStateFlow(false)
    val messageFlow = MutableSharedFlow<String?>(1)
    // The navigation page's layout binding.
    val isMainCardVisible = MutableLiveData(true)
    val isLocateVisible = MutableLiveData(true)
    val isOrderInfoVisible = MutableLiveData(true)
    val noteText = MutableStateFlow("")
    val isChecked = MutableStateFlow(false)
    val leftLabel = MutableLiveData("")
    val rightLabel = MutableLiveData("")
    val cancelType = MutableLiveData(0)

    /**
     * 抢单数据给订单详情使用
     */
    var currentOrder: DriverOrderBean.Data? = null
    var countDownTimer: LockCountDownTimer? = null
    var pending: Boolean = false

    val userOrderIdFlow = MutableStateFlow(0L)

    val orderEvents = MutableSharedFlow<DriverOrderBean.Data?>(replay = 1)
    var pickupLocation = VellaraLatLng(31.229151, 121.472644)
    var dropoffLocation = VellaraLatLng(31.239715, 121.499734)

    val startAddressText = MutableLiveData("")
    val endAddressText = MutableLiveData("")
    val serviceTypeText = MutableLiveData<String>()
    val useTime = MutableStateFlow<String?>("")
    val useTimeDisplay = MutableStateFlow("")
    val subtypeText = MutableStateFlow<String?>(null)
    val estimatedDistanceText = MutableLiveData<String>()
    val pickupDistanceText = MutableStateFlow<String?>(null)
    val countdownSeconds = MutableStateFlow(0)
    val remainingSeconds = MutableStateFlow(0)
    val grabSuccess = MutableStateFlow(false)
    val grabFailed = MutableStateFlow(false)
    val flightNumber = MutableStateFlow<String?>(null)
    val flightLabel = MutableStateFlow<String?>(null)
    val hasFlight = MutableStateFlow(false)
    val extra = MutableStateFlow<Any?>(null)
    val isVip = MutableStateFlow(false)
    val channelName = MutableStateFlow<String?>("")
    val includeAdditionalFee = MutableStateFlow(false)
    val additionalFee = MutableStateFlow<String?>(null)

    init {
        // Falls back to two decimal places when driver info, vehicle team or its scale is absent.
        priceScale = DriverManager.driverInfo.value?.vehicleTeam?.decimalScale ?: 2

        // Each source gets a MapViewModelCollector with a different int from 0 to 3, so one
        // collector class serves location, order status, login failure and order detail; every
        // launch is given viewModelScope.
        ScopeHolder.launchInScope(viewModelScope) {
            LocationRecordManager.getInstance().currlocation.collect(MapViewModelCollector(this@DriverOrderViewModel, 0))
        }

        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.orderStatus.collect(MapViewModelCollector(this@DriverOrderViewModel, 1))
        }

        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.loginFailureEvents.collect(MapViewModelCollector(this@DriverOrderViewModel, 2))
        }

        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.orderDetail.collect(MapViewModelCollector(this@DriverOrderViewModel, 3))
        }

        // Collects the replayed order status; re-emitting the cached value is how gotoNextStep
        // forces this collector to run again after preview.
        ScopeHolder.launchInScope(viewModelScope) {
            orderStatusEvents.collect(OrderDetailCollector2(this@DriverOrderViewModel))
        }

        // Fill the display fields whenever a new order is emitted
        viewModelScope.launch {
            orderEvents.collect(OrderFlowCollector(this@DriverOrderViewModel))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun checkGpsEnabled(activity: FragmentActivity): Boolean {
            // 是否打开了GPS, 弹窗提示打开GPS
            val locationManager = VellaraDriverHelper.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Returns true straight away when the GPS provider is on. Otherwise it shows a dialog
            // and returns false without waiting for it, so callers stop the step and the driver
            // has to tap again after turning GPS on.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true
            }
            val builder = DialogParams()
            builder.cancelable = true
            builder.autoDismiss = true
            builder.context = activity
            builder.title = activity.getString(R.string.msg_open_gps)
            builder.autoDismiss = true
            builder.positiveText = builder.requireContext().getText(R.string.ok)
            // The positive button opens the system location settings; the negative button has no
            // listener and only dismisses.
            builder.positiveListener = DialogInterface.OnClickListener { _, _ -> activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            builder.negativeText = builder.requireContext().getText(R.string.order_cancel)
            builder.negativeListener = null
            val dialog = DialogContentView(builder.requireContext(), 0)
            dialog.data = builder
            dialog.cancelOnBack = builder.cancelable
            dialog.canceledOnTouchOutside = builder.cancelable
            dialog.show2()
            return false
        }

        /**
         * Gives the step after the current one for the five trip steps, for example
         * GOTO_END_ADDRESS gives BILL_CHECK; every other step, such as PREVIEW or the payment and
         * cancel steps, maps to itself.
         */
        @JvmStatic
        fun nextFlowStep(current: OrderFlowStep): OrderFlowStep {
            return when (current) {
                OrderFlowStep.INIT -> OrderFlowStep.GOTO_START_ADDRESS   // 接单后进入去上车点
                OrderFlowStep.GOTO_START_ADDRESS -> OrderFlowStep.WAIT_CUSTOMER   // 到达上车点/接乘客
                OrderFlowStep.WAIT_CUSTOMER -> OrderFlowStep.CUSTOMER_PHONE_CHECK
                OrderFlowStep.CUSTOMER_PHONE_CHECK -> OrderFlowStep.GOTO_END_ADDRESS  // 去目的地
                OrderFlowStep.GOTO_END_ADDRESS -> OrderFlowStep.BILL_CHECK // 到达目的地并结算
                else -> current
            }
        }

        /**
         * True only for the four listed cancel policy types, compared by their int codes.
         */
        @JvmStatic
        fun isUncancellablePolicy(type: Int): Boolean {
            return type == CancelPolicyType.TIMEOUT.type || type == CancelPolicyType.BEGIN.type
                    || type == CancelPolicyType.BEGIN2.type
                    || type == CancelPolicyType.THE_ORDER_CANNOT_BE_CANCELLED_1.type
        }
    }

    fun appContext(): Application = getApplication()

    /**
     * Emits when force is set or when the duration differs from the current value.
     */
    fun updateDuration(duration: Long, force: Boolean) {
        if (force || durationState.value != duration) durationState.tryEmit(duration)
    }

    /**
     * Adds the driver fees marked allowChange true to okMoney, then adds every costDetails fee,
     * and shows the currency followed by the sum rounded half up to priceScale.
     */
    fun updateTotalFee() {
        // 司机费用明细, 排除不可调整的，最后在算一次
        var okPrice = BigDecimal.ZERO
        driverFeeDetails.value?.filter {
            it.allowChange == true
        }?.map {
            val fee = it.driverFee
            // Fee strings must parse as decimals; a null or empty fee counts as 0.
            okPrice = okPrice.add(BigDecimal(if (fee.isNullOrEmpty()) "0" else fee))
        }
        val totalDriverFee = okPrice.add(okMoney)
        var totalPrice = BigDecimal.ZERO
        costDetails.value?.let {
            it.map {
                val fee = it.driverFee
                totalPrice = totalPrice.add(BigDecimal(if (fee.isNullOrEmpty()) "0" else fee))
            }
        }

        // Example: adjustable fees "12.5" and "" with okMoney 3 give 15.5; a cost fee of "4" makes
        // 19.5, which shows as the currency then 19.50 at scale 2.
        totalFeeText.setValue("${order?.price?.currency} ${totalDriverFee.add(totalPrice).setScale(priceScale, RoundingMode.HALF_UP)}")
    }

    /**
     * Sends business type, driver id, position, order id and status. Each value is stringified, so
     * an absent one goes out as the text null. The answer goes to CancelOrderCallback along with
     * the activity.
     */
    fun reportOrderLocation(activity: FragmentActivity) {
        val params = LinkedHashMap<String, String>()
        params["businessType"] = order?.businessType.toString()
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        params["latitude"] = currentLocation.value?.latitude.toString()
        params["longitude"] = currentLocation.value?.longitude.toString()
        params["orderId"] = order?.driverOrderId.toString()
        params["orderStatus"] = order?.orderStatus.toString()
        pageState.setValue(PageState.Loading)
        val repository = BusinessModel.getInstance()
        AppUtils.launchInScope(ApiCallTask2(repository, params, CancelOrderCallback(this, activity), 0))
    }

    /**
     * Sends the same position and order fields without driver or business type; the answer is
     * handled by CancelPolicyCallback.
     */
    fun requestOrderInfo() {
        val params = LinkedHashMap<String, String>()
        params["latitude"] = currentLocation.value?.latitude.toString()
        params["longitude"] = currentLocation.value?.longitude.toString()
        params["orderId"] = order?.driverOrderId.toString()
        params["orderStatus"] = order?.orderStatus.toString()
        pageState.setValue(PageState.Loading)
        val repository = BusinessModel.getInstance()
        AppUtils.launchInScope(ApiCallTask2(repository, params, CancelPolicyCallback(this), 7))
    }

    /**
     * Sends the requested status with the driver id, 0 when unknown, and the order number, empty
     * when null. ChangeStatusCallback receives the status too, so it knows which way the switch
     * went.
     */
    fun changeOrderStatus(status: Boolean, activity: FragmentActivity, orderNo: String?) {
        val params = LinkedHashMap<String, Any>()
        val driverIds = DriverManager.driverInfo.value?.driver?.driverId
        params["driverId"] = driverIds ?: 0L
        params["status"] = status
        params["orderNo"] = orderNo ?: ""
        Logs.logDebug("changeStatus：$params")
        pageState.setValue(PageState.Loading)
        val repository = DriverRepository.instance
        AppUtils.launchInScope(ApiCallTask(repository, params, ChangeStatusCallback(this, status, activity), 2))
    }

    /**
     * Location permissions are always required, and the microphone too when self is true. Granted
     * lists return true. Otherwise the method plays a voice prompt picked by what is missing,
     * requests the list through an interceptor showing the matching message, and returns false
     * right away; callers then block the step.
     */
    fun checkPermissions(activity: FragmentActivity, self: Boolean): Boolean {
        // 检查App权限状态， 提示打开定位权限
        var permList: List<String> = listOf(
            "android.permission.RECORD_AUDIO",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION"
        )
        if (!self) {
            permList = listOf(
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
            )
        }
        if (XXPermissions.isGranted(activity, permList)) {
            return true
        }

        val message: String
        val testManager: String
        // Both microphone and location missing picks the combined prompt, the microphone alone
        // picks the audio prompt, and anything else picks the location prompt.
        if (!PermissionHelper.hasPermissions("android.permission.RECORD_AUDIO")
            && !PermissionHelper.hasPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION")
        ) {
            val builder = StringBuilder("https://media.example/recording/cn/PleaseAllowAccessToMicrophoneAndLocation-")
            val language = Locale.getDefault().toLanguageTag()
            Log.d("getSystemLanguage", "language：$language")
            // The locale tag picks the prompt language: zh-CN or any tag containing Hans gives zh,
            // and every other tag, for example en-US, gives zh-TW.
            val res = if (!language.contains("Hans") && language != "zh-CN") "zh-TW" else "zh"
            Log.d("getSystemLanguage", "res：$res")
            builder.append(res)
            val urls = arrayOf(builder.append(".mp3").toString())
            // Throws IllegalStateException when the player is not initialized, before any
            // permission request is made.
            if (!ExoPlayerUtil.isInitialized) {
                throw IllegalStateException("ExoPlayerUtil is not initialized")
            }
            // Playback is posted to the main thread.
            ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
            message = activity.getString(R.string.common_permission_location_message2)
            testManager = "0"
        } else if (!PermissionHelper.hasPermissions("android.permission.RECORD_AUDIO")) {
            val builder = StringBuilder("https://media.example/recording/cn/PleaseAllowMicrophoneAccess-")
            val language = Locale.getDefault().toLanguageTag()
            Log.d("getSystemLanguage", "language：$language")
            val res = if (!language.contains("Hans") && language != "zh-CN") "zh-TW" else "zh"
            Log.d("getSystemLanguage", "res：$res")
            builder.append(res)
            val urls = arrayOf(builder.append(".mp3").toString())
            if (!ExoPlayerUtil.isInitialized) {
                throw IllegalStateException("ExoPlayerUtil is not initialized")
            }
            ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
            message = activity.getString(R.string.common_permission_location_message_audio)
            testManager = "2"
        } else {
            val builder = StringBuilder("https://media.example/recording/cn/PleaseAuthorizeThePositioning-")
            val language = Locale.getDefault().toLanguageTag()
            Log.d("getSystemLanguage", "language：$language")
            val res = if (!language.contains("Hans") && language != "zh-CN") "zh-TW" else "zh"
            Log.d("getSystemLanguage", "res：$res")
            builder.append(res)
            val urls = arrayOf(builder.append(".mp3").toString())
            if (!ExoPlayerUtil.isInitialized) {
                throw IllegalStateException("ExoPlayerUtil is not initialized")
            }
            ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
            message = activity.getString(R.string.common_permission_location_message)
            testManager = "1"
        }

        val request = XXPermissions.with(activity)
        request.permission(permList)
        request.interceptor(PermissionInterceptor(activity, message))
        // Only the granted callback is handled. When every permission arrives and the microphone
        // was part of the request, recording starts at once without another tap.
        request.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                Log.d("K0", "checkPermissions $testManager granted $allGranted")
                if (allGranted && self) {
                    startRecordAudio()
                }
            }
        })
        return false
    }

    /**
     * Puts the minus sign ahead of the currency: a real total of -12.30 shows as "-CUR 12.30"
     * rather than "CUR -12.30".
     */
    fun realPriceText(): String {
        val realTotalFee = order?.price?.realTotalFee?.toDouble()
        if (realTotalFee != null && realTotalFee < 0.0) {
            return "-${order?.price?.currency} ${order?.price?.realTotalFee?.abs()}"
        } else {
            return "${order?.price?.currency} ${order?.price?.realTotalFee}"
        }
    }

    /**
     * Joins a pay status text and a pay source text, and an unknown code leaves its part empty.
     * Example: status 1 with no freezeTime puts "4" into the pending-entry text, followed by the
     * wallet or fleet text.
     */
    fun showSettlementStatus(payStatus: Int, paySource: Int) {
        var orderState = ""
        var dispatchState = ""
        when (paySource) {
            SettlementStatus.WALLET.type -> {
                dispatchState = appContext().getString(R.string.order_settlement_status_purse)
            }
            SettlementStatus.FLEET.type -> {
                dispatchState = appContext().getString(R.string.order_settlement_status_team)
            }
        }

        when (payStatus) {
            1 -> orderState = VellaraDriverHelper.application.getString(
                R.string.order_service_complete_money_pending_entry_taxi,
                (order?.freezeTime ?: 4).toString()
            )
            2 -> orderState = VellaraDriverHelper.application.getString(R.string.order_service_complete_bill_checked_taxi)
        }
        settlementStatusText.setValue("$orderState$dispatchState")
    }

    /**
     * 拉订单详情
     */
    fun loadOrderById(id: Long, showLoading: Boolean) {
        // Sets the loading state only when asked; OrderHallDetailCallback receives the flag, the
        // id and these params to act on the answer.
        val params = LinkedHashMap<String, String>()
        params["driverOrderId"] = id.toString()
        if (showLoading) {
            pageState.setValue(PageState.Loading)
        }
        BusinessModel.getInstance().getOrderDetail(params, OrderHallDetailCallback(this, showLoading, id, params))
    }

    /**
     * Advances the flow from the current step. Every step except PREVIEW first checks GPS, then
     * permissions, with the microphone included from WAIT_CUSTOMER on, and sets permissionBlocked
     * when either fails. Most steps then call transitionTo with a spoken-text key or sentence, and
     * uiState is only set directly for WAIT_CUSTOMER.
     */
    fun gotoNextStep(activity: FragmentActivity) {
        val step = uiState.value ?: return
        when (step) {
            OrderFlowStep.PREVIEW -> {
                // Once isOrderConfirmed is set, status mapping no longer yields PREVIEW, and
                // re-emitting the replayed order makes the collector redraw the real step.
                isOrderConfirmed = true
                orderStateToUiState(OrderState.create(order?.orderStatus ?: ""))
                orderStatusEvents.tryEmit(orderStatusEvents.replayCache.lastOrNull())
            }

            OrderFlowStep.INIT -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, false)) {
                    permissionBlocked.setValue(true)
                    return
                }

                // useTime is "yyyy-MM-dd HH:mm"
                val hour = order?.useTime?.takeLast(5)?.take(2) ?: ""
                // For a time ending in "09:30", hour is "09" and minute "30"; an absent time gives
                // empty strings for both.
                val minute = order?.useTime?.takeLast(2) ?: ""

                var cityName: String? = ""
                // The city name is spoken only when pickup and drop-off are in different cities;
                // otherwise an empty name is used.
                if (order?.startAddress?.cityId != order?.endAddress?.cityId) {
                    cityName = order?.startAddress?.cityName
                }
                val text = appContext().getString(
                    R.string.tts_goto_start_address, hour, minute,
                    "$cityName ${order?.startAddress?.address}"
                )
                // The built sentence is passed as the spoken text, with the VIP tip appended for
                // passengerLevel 2.
                transitionTo(
                    step,
                    if (passengerLevel.value == 2) {
                        StringBuilder(text).append(appContext().getString(R.string.tts_vip_tips)).toString()
                    } else {
                        text
                    }
                )
            }

            OrderFlowStep.GOTO_START_ADDRESS -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, false)) {
                    permissionBlocked.setValue(true)
                    return
                }
                // 点击到达上车地点
                transitionTo(step, "arrivedAtThePickup")
            }

            OrderFlowStep.WAIT_CUSTOMER -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, true)) {
                    permissionBlocked.setValue(true)
                    return
                }
                // No server push here: the step moves locally to CUSTOMER_PHONE_CHECK and the
                // screen is redrawn.
                uiState.setValue(nextFlowStep(step))
                updateUiForState()
            }

            OrderFlowStep.CUSTOMER_PHONE_CHECK -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, true)) {
                    permissionBlocked.setValue(true)
                    return
                }
                // Leaving this step, transitionTo computes GOTO_END_ADDRESS and pushes the DRIVING
                // state.
                transitionTo(step, "passengerIsAdvisedToSitIn")
            }

            OrderFlowStep.GOTO_END_ADDRESS -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, true)) {
                    permissionBlocked.setValue(true)
                    return
                }

                // 行程完成结算
                val current = VellaraLatLng(
                    currentLocation.value?.latitude ?: 0.0,
                    currentLocation.value?.longitude ?: 0.0
                )
                val target = VellaraLatLng(endLocation.latitude, endLocation.longitude)
                val distance = distanceMeters(current, target)
                Log.d("K0", " checkDistance $distance")
                // Within 500 m of endLocation the end-of-trip push goes out; farther away, a
                // confirmation dialog appears instead. A null current position counts as 0,0 in
                // this measurement.
                if (distance.toInt() < 500) {
                    transitionTo(uiState.value, "speakEndOfTrip")
                } else {
                    val builder = DialogParams()
                    builder.cancelable = true
                    builder.autoDismiss = true
                    builder.context = activity
                    builder.title = builder.requireContext().getText(R.string.order_distance_check)
                    builder.dismissOnTouchOutside = true
                    builder.autoDismiss = true
                    builder.positiveText = builder.requireContext().getText(R.string.order_distance_check_right)
                    builder.positiveListener = null
                    builder.negativeText = builder.requireContext().getText(R.string.order_distance_check_left)
                    builder.negativeListener = ConfirmClickListener(this, 2)
                    // cancelable is set to false last, so back presses and outside touches do not
                    // close this dialog even though it was set true above.
                    builder.cancelable = false
                    val dialog = DialogContentView(builder.requireContext(), 0)
                    dialog.data = builder
                    dialog.cancelOnBack = builder.cancelable
                    dialog.canceledOnTouchOutside = builder.cancelable
                    dialog.show2()
                    // The dismiss listener is attached after show2, and any dismissal, whichever
                    // button closed the dialog, sets permissionBlocked.
                    dialog.onDismissListener = DialogInterface.OnDismissListener { permissionBlocked.setValue(true) }
                }
            }

            // From the payout page (cash received, or paid online) the same push closes the bill;
            // its answer reloads the order, whose PAYED state is the complete page.
            OrderFlowStep.BILL_CHECK, OrderFlowStep.SWITCH_PAY_METHODS, OrderFlowStep.SERVICE_COMPLETE -> {
                if (!checkGpsEnabled(activity)) {
                    permissionBlocked.setValue(true)
                    return
                }
                if (!checkPermissions(activity, true)) {
                    permissionBlocked.setValue(true)
                    return
                }

                // 请求订单完成接口/上传成本，司机费用明细
                val orderId = order?.driverOrderId ?: 0L
                // Nothing is sent, and no loading state shown, unless the order has a positive id.
                if (orderId > 0L) {
                    // Takes the position from LocationRecordManager's last record rather than
                    // currentLocation; absent coordinates are sent as empty strings.
                    val lastLocationItem: LocationBean? = LocationRecordManager.getInstance().currlocation.value
                    Log.d("K0", lastLocationItem.toString())
                    val pushRequest = OrderPushCompletedRequest().apply {
                        this.orderId = orderId
                        longitude = lastLocationItem?.longitude ?: ""
                        latitude = lastLocationItem?.latitude ?: ""
                        businessType = order?.businessType ?: 0
                    }

                    val priceSingle = priceDetails.value
                    val priceTenant = costDetails.value
                    // Price details go first, then cost details, into the one priceDetail list of
                    // the request.
                    if (!priceSingle.isNullOrEmpty()) pushRequest.priceModal.priceDetail.addAll(priceSingle)
                    if (!priceTenant.isNullOrEmpty()) pushRequest.priceModal.priceDetail.addAll(priceTenant)
                    Log.d("K0", pushRequest.toString())

                    // Uses postValue where the other requests use setValue, so observers see the
                    // loading state on a later main-thread pass.
                    pageState.postValue(PageState.Loading)
                    DriverManager.orderDispatched = true
                    val repository = BusinessModel.getInstance()
                    AppUtils.launchInScope(ApiCallTask2(pushRequest, repository, OrderPushCallback(this, orderId, null)))
                }
            }

            else -> {
                Log.d("K0", "gotoNext error $step")
            }
        }
    }

    fun requestOrderStatus(activity: FragmentActivity) {
        // Returns without any request when AppConfig disables status requests.
        if (AppConfig.isStatusRequestDisabled) {
            return
        }
        pageState.setValue(PageState.Loading)
        val repository = DriverRepository.instance
        // First asks whether this driver needs face recognition; FaceRecognitionCallback gets the
        // activity to continue from its answer.
        repository.checkNeedFaceRecognition(
            DriverManager.driverInfo.value?.driver?.driverId.toString(),
            FaceRecognitionCallback(this, activity)
        )
    }

    // 当前订单状态由接口数据决定
    fun orderStateToUiState(state: OrderState): OrderFlowStep {
        // Milliseconds since dispatch, used for the preview window below.
        val elapsed = DateRsaUtils.millisSinceDateTime(order?.dispatchedTime)
        if (!isOrderConfirmed) {
            // A freshly dispatched realtime order is shown on the preview page first
            val current = order
            // Preview shows only for an unconfirmed realtime order in SET_OUT within three
            // location intervals of dispatch. For example, an interval of 5000 ms gives a 15000 ms
            // window, and a null interval makes the window 0.
            if (current != null && current.timeType == OrderTimeType.REALTIME.type
                && state == OrderState.SET_OUT
                && elapsed < (DriverManager.locationIntervalMs.value ?: 0L).toLong() * 3
            ) {
                Log.d("K0", "orderState2UIState is show preview page  true")
                return OrderFlowStep.PREVIEW
            }
        }
        Log.d(
            "K0",
            "orderState2UIState is show preview page  false time:" +
                    (elapsed < (DriverManager.locationIntervalMs.value ?: 0L).toLong() * 3)
        )
        // CONFIRM and SUBMIT both give INIT; ARRIVE gives WAIT_CUSTOMER, so CUSTOMER_PHONE_CHECK
        // is reached only through the local move in gotoNextStep.
        return when (state) {
            OrderState.CONFIRM -> OrderFlowStep.INIT
            OrderState.SET_OUT -> OrderFlowStep.GOTO_START_ADDRESS
            OrderState.ARRIVE -> OrderFlowStep.WAIT_CUSTOMER
            OrderState.DRIVING -> OrderFlowStep.GOTO_END_ADDRESS
            OrderState.DELIVERED -> OrderFlowStep.BILL_CHECK
            OrderState.WAIT_PAY -> {
                // WAIT_PAY becomes the pay-method switch only for taxi orders that accept cash;
                // every other WAIT_PAY order gets the completion page.
                if (order?.businessType == BusinessType.TAXI.type && order?.cashAble == true) {
                    OrderFlowStep.SWITCH_PAY_METHODS
                } else {
                    OrderFlowStep.SERVICE_COMPLETE
                }
            }
            OrderState.PAYED -> OrderFlowStep.BILL_PAID
            OrderState.CANCEL_BY_DRIVER -> OrderFlowStep.CANCEL_BY_DRIVER
            OrderState.CANCEL_BY_CS -> OrderFlowStep.CANCEL_BY_CS
            OrderState.CANCEL_BY_USER -> OrderFlowStep.CANCEL_BY_USER
            OrderState.SUBMIT -> OrderFlowStep.INIT
        }
    }

    /**
     * Takes the step being left, gets the following one from nextFlowStep, and maps it to the
     * server state to push. Example: leaving INIT gives GOTO_START_ADDRESS and SET_OUT. Steps
     * without a mapping, including those nextFlowStep returns unchanged, fall back to CONFIRM.
     */
    fun transitionTo(uiState: OrderFlowStep?, plfyText: String) {
        if (uiState == null) return
        val nextUIState = nextFlowStep(uiState)
        val nextState = when (nextUIState) {
            OrderFlowStep.INIT -> OrderState.CONFIRM
            OrderFlowStep.GOTO_START_ADDRESS -> OrderState.SET_OUT
            OrderFlowStep.WAIT_CUSTOMER, OrderFlowStep.CUSTOMER_PHONE_CHECK -> OrderState.ARRIVE
            OrderFlowStep.GOTO_END_ADDRESS -> OrderState.DRIVING
            OrderFlowStep.BILL_CHECK -> OrderState.DELIVERED
            else -> OrderState.CONFIRM
        }
        Log.d("K0", "nextUIState ${nextUIState.name} nextState ${nextState.name}")
        // An absent order sends id 0.
        val orderId = order?.driverOrderId ?: 0L
        Log.d("o", "orderPush start---")
        // The push is launched on the main dispatcher in ScopeHolder's scope rather than
        // viewModelScope.
        ScopeHolder.getScope().launch(Dispatchers.Main) {
            orderPushWithLocation(orderId, nextState, plfyText)
        }
    }

    /**
     * Reloads without a loading indicator, using the last id in orderIdFlow; nothing happens when
     * none was emitted or it is not positive.
     */
    fun refreshOrder() {
        val orderId = orderIdFlow.replayCache.lastOrNull()
        if (orderId != null && orderId > 0L) {
            loadOrderById(orderId, false)
        }
    }

    fun loadOrderInfo() {
        if (order?.driverOrderId == null) {
            return
        }
        val repository = BusinessModel.getInstance()
        // Both LiveData become true only when the result string is exactly "PAYED", and false for
        // any other answer.
        repository.fetchPaymentResult(order?.driverOrderId.toString(), PaymentResultCallback(this) { paymentResultLive.setValue(it == "PAYED"); payStatusEvent.setValue(it == "PAYED") })
    }

    /**
     * 更新UI状态
     * */
    fun updateUiForState() {
        // Resets shared flags first: hides the navigation text, clears canDepart and the waiting
        // animation, marks the countdown running and stops any wait timer, so each step starts
        // from the same base.
        isNavigationTextVisible.setValue(false)
        canDepart = false
        isWaitingAnimation.setValue(false)
        isCountdownRunning.tryEmit(true)
        waitTimer?.cancel()
        waitTimer = null
        when (uiState.value) {
            OrderFlowStep.INIT -> {
                stateTitle.setValue(appContext().getString(R.string.order_state_goto_start_title))
                // On INIT the action bar shows only for realtime orders, and canDepart is set to
                // true only in this branch.
                isActionBarVisible.setValue(timeType.value == OrderTimeType.REALTIME.type)
                isSwitchVisible.setValue(true)
                isStartAddressVisible.setValue(true)
                isCancelVisible.setValue(true)
                isEndAddressVisible.setValue(true)
                isFeeSummaryVisible.setValue(feeSummary.value != null)
                canDepart = true
            }

            OrderFlowStep.GOTO_START_ADDRESS -> {
                navigationText.setValue(appContext().getString(R.string.order_state_go_start))
                isNavigationTextVisible.setValue(true)
                isActionBarVisible.setValue(true)
                isSwitchVisible.setValue(false)
                isCancelVisible.setValue(false)
                isStartAddressVisible.setValue(true)
                isEndAddressVisible.setValue(false)
                isFeeSummaryVisible.setValue(feeSummary.value != null)
                // Recording starts, or the microphone permission is requested, on the pickup,
                // wait, phone check, drive and bill steps.
                startRecordAudio()
            }

            OrderFlowStep.WAIT_CUSTOMER -> {
                navigationText.setValue(appContext().getString(R.string.order_state_go_start))
                isNavigationTextVisible.setValue(true)
                // The title checks, in order, whether the wait has finished, whether the customer
                // is late, and otherwise shows the text with the order number.
                stateTitle.setValue(
                    if (isWaitFinished.value) {
                        appContext().getString(R.string.order_state_wait_customer)
                    } else if (isCustomerLate.value) {
                        appContext().getString(R.string.order_state_wait_customer_late)
                    } else {
                        appContext().getString(R.string.order_state_wait_customer_order, waitCustomerOrderNo.value)
                    }
                )
                val state = OrderState.create(order?.orderStatus ?: "")
                // A countdown runs only when the server status is ARRIVE; any other status counts
                // the wait as timed out at once.
                if (state == OrderState.ARRIVE) {
                    // Reservations whose customer is not marked late wait until the booked time
                    // plus 60000 ms plus waitTimeoutMillis; realtime orders and late customers
                    // take the other branch.
                    if (!isCustomerLate.value && timeType.value != OrderTimeType.REALTIME.type) {
                        // Reservation: wait until the booked time plus one minute and the timeout
                        val useTime = order?.useTime
                        // Milliseconds from now to the booked time, negative once that time has
                        // passed; an absent or unparsable time gives 0.
                        val timeDiff: Int = if (!useTime.isNullOrEmpty()) {
                            try {
                                val date = SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm",
                                    Locale.getDefault(Locale.Category.FORMAT)
                                ).parse(useTime)
                                ((date?.time ?: 0L) - Date().time).toInt()
                            } catch (e: Exception) {
                                Log.e("DateUtils", "getTimeDiffCurrent: " + e.message)
                                0
                            }
                        } else {
                            0
                        }
                        // Example: booked 10 minutes ahead gives 600000 + 60000 + 180000 = 840000
                        // ms. Booked 5 minutes ago gives -300000 + 240000 = -60000, clamped to 0,
                        // which turns on the waiting animation and the plain wait title.
                        var remaining = timeDiff.toLong() + 60000 + waitTimeoutMillis
                        if (remaining <= 0L) {
                            remaining = 0L
                        }
                        waitCountdownMillis = remaining
                        if (remaining <= 0L) {
                            isWaitingAnimation.setValue(true)
                            stateTitle.setValue(appContext().getString(R.string.order_state_wait_customer))
                        }
                    } else {
                        isWaitingAnimation.setValue(true)
                        val elapsed = DateRsaUtils.millisSinceDateTime(order?.updateTime)
                        // The wait here runs from the order's updateTime: 30000 ms elapsed leaves
                        // 180000 - 30000 = 150000 ms, and an earlier timeout keeps it at 0.
                        waitCountdownMillis = if (isWaitTimeout.value == true) 0L else waitTimeoutMillis - elapsed
                    }
                    isWaitTimeout.setValue(waitCountdownMillis <= 0L)
                    if (waitCountdownMillis > 0L) {
                        // The remaining time is put in a LongRef shared with OrderCountDownTimer,
                        // which also receives this object to report back.
                        val remaining = Ref.LongRef()
                        remaining.element = waitCountdownMillis
                        waitTimer?.cancel()
                        waitTimer = null
                        Logs.logDebug("startWaitDownTime: start----- " + remaining.element)
                        val timer = OrderCountDownTimer(remaining, this)
                        waitTimer = timer
                        timer.start()
                    }
                } else {
                    waitCountdownMillis = 0L
                    isWaitTimeout.setValue(true)
                }
                isActionBarVisible.setValue(true)
                isSwitchVisible.setValue(false)
                isCancelVisible.setValue(false)
                isStartAddressVisible.setValue(true)
                isEndAddressVisible.setValue(false)
                isFeeSummaryVisible.setValue(feeSummary.value != null)
                startRecordAudio()
            }

            OrderFlowStep.CUSTOMER_PHONE_CHECK -> {
                startRecordAudio()
            }

            OrderFlowStep.GOTO_END_ADDRESS -> {
                isNavigationTextVisible.setValue(true)
                navigationText.setValue(appContext().getString(R.string.order_state_go_end))
                stateTitle.setValue(appContext().getString(R.string.order_state_goto_end_title))
                isActionBarVisible.setValue(true)
                isSwitchVisible.setValue(false)
                isCancelVisible.setValue(false)
                isStartAddressVisible.setValue(false)
                isEndAddressVisible.setValue(true)
                isFeeSummaryVisible.setValue(feeSummary.value != null)
                startRecordAudio()
                // Only the drive-to-destination step turns isCountdownRunning off.
                isCountdownRunning.tryEmit(false)
            }

            OrderFlowStep.BILL_CHECK -> {
                startRecordAudio()
            }

            OrderFlowStep.SERVICE_COMPLETE -> {
                realTotalFeeText.setValue(realPriceText())
                showSettlementStatus(order?.payStatus ?: 0, order?.settlementStatus ?: 0)
                // Both payment steps start one AudioStopCountDownTimer of 600000 ms with 1000 ms
                // ticks and keep it on AudioRecordManager; an existing timer is left running, so a
                // redraw does not restart it.
                if (AudioRecordManager.countDownTimer == null) {
                    val timer = AudioStopCountDownTimer(600000L, 1000L)
                    AudioRecordManager.countDownTimer = timer
                    timer.start()
                }
            }

            OrderFlowStep.SWITCH_PAY_METHODS -> {
                realTotalFeeText.setValue(realPriceText())
                showSettlementStatus(order?.payStatus ?: 0, order?.settlementStatus ?: 0)
                if (AudioRecordManager.countDownTimer == null) {
                    val timer = AudioStopCountDownTimer(600000L, 1000L)
                    AudioRecordManager.countDownTimer = timer
                    timer.start()
                }
            }

            // Cancelled orders cancel and clear that shared timer and stop AudioRecordService; any
            // exception is printed and the redraw goes on.
            OrderFlowStep.CANCEL_BY_DRIVER, OrderFlowStep.CANCEL_BY_CS, OrderFlowStep.CANCEL_BY_USER -> {
                try {
                    AudioRecordManager.countDownTimer?.cancel()
                    AudioRecordManager.countDownTimer = null
                    val intent = Intent(VellaraDriverHelper.application, AudioRecordService::class.java)
                    VellaraDriverHelper.application.stopService(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
        // Realtime orders always hide the switch, overriding the value set for INIT above.
        if (timeType.value == OrderTimeType.REALTIME.type) {
            isSwitchVisible.setValue(false)
        }
    }

    /**
     * With the microphone granted, starts the recording service for the last replayed order id, or
     * 0 when there is none; otherwise it publishes the permission list for the view to request.
     */
    fun startRecordAudio() {
        val perms = listOf("android.permission.RECORD_AUDIO")
        if (XXPermissions.isGranted(appContext(), perms)) {
            val orderId = orderIdFlow.replayCache.lastOrNull()
            ServiceController.startAudioRecordService(orderId ?: 0L) // 开启录音上传
        } else {
            Log.d("K0", "startRecordAudio permission fail ")
            audioPermissionRequest.setValue(perms)
        }
    }

    /**
     * Stops only the wait timer; the recording service and AudioRecordManager's timer are held
     * outside this object and keep running.
     */
    override fun onCleared() {
        waitTimer?.cancel()
        waitTimer = null
        super.onCleared()
    }

    // Great-circle distance between two points, in meters
    private fun distanceMeters(current: VellaraLatLng, target: VellaraLatLng): Float {
        // Turns both points into unit vectors, takes the straight chord between them, and converts
        // it to an arc: asin(chord / 2) is half the central angle, and the final factor turns that
        // into meters. Any exception yields 0.
        return try {
            // Multiplying by this constant converts degrees to radians.
            val lngA = current.longitude * 0.01745329251994329
            val latA = current.latitude * 0.01745329251994329
            val lngB = target.longitude * 0.01745329251994329
            val latB = target.latitude * 0.01745329251994329

            val pointA = doubleArrayOf(
                cos(lngA) * cos(latA),
                cos(latA) * sin(lngA),
                sin(latA)
            )
            val pointB = doubleArrayOf(
                cos(lngB) * cos(latB),
                cos(latB) * sin(lngB),
                sin(latB)
            )
            // Component differences of the two unit vectors; their root sum of squares is the
            // chord length.
            val dx = pointA[0] - pointB[0]
            val dy = pointA[1] - pointB[1]
            val dz = pointA[2] - pointB[2]
            (asin(sqrt(dz * dz + (dy * dy + dx * dx)) / 2.0) * 1.27420015798544E07).toFloat()
        } catch (e: Throwable) {
            e.printStackTrace()
            0.0f
        }
    }

    // The navigation page (NaviFragment) and its wait countdown (OrderCountDownTimer mode 2).
    /** Full view of the whole route (true) or turn-by-turn guidance (false). */
    val isNaviFullViewMode = MutableLiveData<Boolean?>(false)
    val currentPageType = MutableStateFlow(false)
    /** Distance and time left on the guided route. */
    val remainderText = MutableLiveData<String?>("")
}
