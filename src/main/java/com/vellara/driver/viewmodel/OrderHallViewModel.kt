/*
 * Holds the state of the order hall screen. The init block starts three collectors in
 * viewModelScope. Hall lists go on to refreshEvents, and detail replies go to
 * OrderDetailCollector3. Each id put on orderIdFlow triggers a detail request, whose callback
 * feeds orderDetailFlow. The replayed flows hand their latest value to collectors that subscribe
 * late.
 */
package com.vellara.driver.viewmodel

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.model.BusinessModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrderHallViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    var orderHallData: OrderHallBean.Data? = null
    var latLonPoint: LatLonPoint? = null
    /**
     * replay = 1 keeps the most recent list for any new collector, including the forwarding one
     * below.
     */
    val hallFlow: MutableSharedFlow<List<OrderHallBean.Data.DriverDispatchOrderVo>> =
        MutableSharedFlow(replay = 1)
    val orderDetailFlow: MutableSharedFlow<OrderHallBean> =
        MutableSharedFlow(replay = 1)
    val dateText = MutableLiveData("")
    val orderStartText = MutableLiveData("")
    val startLocationText = MutableLiveData("")
    val endLocationText = MutableLiveData("")
    val startAddressText = MutableLiveData("")
    val endAddressText = MutableLiveData("")
    val clearancePortText = MutableLiveData<String?>(null)
    val routePoints = MutableLiveData<Pair<LatLonPoint, LatLonPoint>?>(null)
    /**
     * This flow has no replay or buffer. A list emitted while no one collects is dropped, and emit
     * waits for active collectors, which holds back the hall collector above.
     */
    val refreshEvents = MutableSharedFlow<List<OrderHallBean.Data.DriverDispatchOrderVo>>()
    /**
     * The order's VIP level (2 is VIP), INITIAL_VALUE until its detail arrives.
     */
    val vipLevel = MutableLiveData<Int?>(INITIAL_VALUE)
    val flightNumber = MutableLiveData<String?>(null)
    val orderTypeLabel = MutableLiveData<String?>(null)
    val flightVisible = MutableStateFlow<Boolean>(false)

    /** The hall order shown (its userOrderId); each id loads its detail. */
    val orderIdFlow = MutableSharedFlow<Long>(replay = 1)

    /** Outcome of taking the order: (success, message). */
    val uiSideEffectFlow = MutableSharedFlow<Pair<Boolean, String?>>()

    init {
        viewModelScope.launch {
            hallFlow.collect { orders ->
                refreshEvents.emit(orders)
            }
        }
        viewModelScope.launch {
            orderDetailFlow.collect(OrderDetailCollector3(this@OrderHallViewModel))
        }
        viewModelScope.launch {
            // The same id emitted twice requests the detail twice, since a shared flow does not
            // drop repeats.
            orderIdFlow.collect { getOrderHallDetail(it) }
        }
    }


    /** The hall detail of the order (getOrderHallDetail); its answer goes to orderDetailFlow. */
    fun getOrderHallDetail(userOrderId: Long) {
        // The id is sent as a string under userOrderId.
        val map = LinkedHashMap<String, Any?>()
        map["userOrderId"] = userOrderId.toString()
        BusinessModel.serviceLazy.getOrderHallDetail(map, OrderHallCallback(this, map, 0))
    }

    /** The back arrow closes the screen. */
    fun onBackClick(view: View) {
        (view.context as? Activity)?.finish()
    }
}
