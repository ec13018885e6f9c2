package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.J_2
import androidx.lifecycle.viewModelScope
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.VellaraLatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 抢单数据给订单详情使用
 */
class OrderViewModel(application: Application) : ApplicationViewModel(application) {
    var currentOrder: DriverOrderBean.Data? = null
    /**
     * GrabOrderCallback2 cancels this timer before replacing it, so at most one created there is
     * running.
     */
    var countDownTimer: LockCountDownTimer? = null
    var pending: Boolean = false

    /**
     * Stays 0 until the first order is collected.
     */
    val userOrderIdFlow = MutableStateFlow(0L)

    /**
     * replay = 1 lets the collector started in init, and any later subscriber, receive the most
     * recent order even if it was emitted earlier.
     */
    val orderEvents = MutableSharedFlow<DriverOrderBean.Data?>(replay = 1)
    /**
     * Placeholder coordinates used until the first order replaces them.
     */
    var pickupLocation = VellaraLatLng(31.229151, 121.472644)
    var dropoffLocation = VellaraLatLng(31.239715, 121.499734)

    val startAddressText = J_2("")
    val endAddressText = J_2("")
    val serviceTypeText = J_2<String>()
    val priceText = J_2<String>()
    val useTime = MutableStateFlow<String?>("")
    val useTimeDisplay = MutableStateFlow("")
    val subtypeText = MutableStateFlow<String?>(null)
    val estimatedDistanceText = J_2<String>()
    val pickupDistanceText = MutableStateFlow<String?>(null)
    val countdownSeconds = MutableStateFlow(0)
    val remainingSeconds = MutableStateFlow(0)
    val grabSuccess = MutableStateFlow(false)
    val pageEvents = MutableSharedFlow<Any?>(replay = 1)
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
        // Fill the display fields whenever a new order is emitted
        viewModelScope.launch {
            // collect suspends for the life of viewModelScope and is cancelled when the view model
            // is cleared.
            orderEvents.collect(OrderFlowCollector(this@OrderViewModel))
        }
    }
}
