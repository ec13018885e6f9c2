/*
 * Holds the order-detail screen's state as LiveData and StateFlows. Details pushed into
 * orderDetailFlow are collected for the lifetime of viewModelScope by an OrderDetailCollector,
 * which writes most of the other fields; the collector also reads the latest value of
 * refreshRequests for its trace request.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.bean.OrderPriceDetailBean
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class OrderDetailViewModel(application: Application) : BaseViewModel(application) {
    //当前司机订单 id
    val refreshRequests = MutableSharedFlow<Long>(replay = 1)

    /**
     * Each emitted detail, null included, reaches the collector started in init; a null one is
     * ignored there.
     */
    val orderDetailFlow = MutableSharedFlow<DriverOrderBean.Data?>(replay = 1)

    val useTimeText = MutableLiveData("")

    val startSummary = MutableLiveData("")

    val startAddressText = MutableLiveData("")

    val endSummary = MutableLiveData("")

    val endAddressText = MutableLiveData("")

    //vip等级
    val vipLevel = MutableLiveData(0)

    val routeLocations = MutableLiveData<Pair<LocationBean, LocationBean>?>(null)

    val routeRequest = MutableLiveData<Long?>(null)

    val orderId = MutableLiveData("")

    val canPayOffline = MutableLiveData(false)

    val totalFeeText = MutableLiveData<String?>(null)

    val currencyText = MutableLiveData<String?>(null)

    val priceDetails = MutableLiveData<ArrayList<OrderPriceDetailBean>?>(null)

    val orderStateTips = MutableLiveData<String?>(null)

    val cancelReason = MutableLiveData<String?>(null)

    val noPriceHint = MutableLiveData<String?>(null)

    val traceLocations = MutableLiveData<List<LocationBean>?>(null)

    val isPaid = MutableLiveData(false)

    val showNoPriceHint = MutableLiveData(false)

    val priceEmpty = MutableLiveData(false)

    /**
     * Milliseconds left for offline payment; 0 whenever offline payment is not offered.
     */
    val countdownMillis = MutableLiveData(0L)

    val payable = MutableStateFlow(false)

    val tipFeeMsg = MutableStateFlow("")

    val hasTipFee = MutableStateFlow(true)

    val isNotShuttle = MutableStateFlow(true)

    //是否异常冻结，1是，其他否
    val isAbnormalFrozen = MutableStateFlow(false)

    val addressLoaded = MutableStateFlow(false)

    init {
        // The collector gets this view model and the Application; collect runs until
        // viewModelScope is cancelled, handling details one at a time in emission order.
        ScopeHolder.launchInScope(scope = viewModelScope){
            orderDetailFlow.collect(OrderDetailCollector(this@OrderDetailViewModel, application))
        }
    }
}
