package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.bean.OrderHallBean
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
     * replay = 1 gives late collectors the latest list.
     */
    val hallFlow: MutableSharedFlow<List<OrderHallBean.Data.DriverDispatchOrderVo>> =
        MutableSharedFlow(replay = 1)
    val orderDetailFlow: MutableSharedFlow<OrderHallBean> =
        MutableSharedFlow(replay = 1)
    val titleText = MutableLiveData("")
    val subtitleText = MutableLiveData("")
    val priceText = MutableLiveData("")
    val distanceText = MutableLiveData("")
    val timeText = MutableLiveData("")
    val statusText = MutableLiveData("")
    val addressText = MutableLiveData("")
    val selectedItem = MutableLiveData<OrderHallBean?>(null)
    /**
     * No replay or buffer: emissions made while nothing collects refreshEvents are dropped.
     */
    val refreshEvents = MutableSharedFlow<List<OrderHallBean.Data.DriverDispatchOrderVo>>()
    /**
     * Paging starts at INITIAL_VALUE, which is 0.
     */
    val pageIndex = MutableLiveData<Int>(INITIAL_VALUE)
    val errorMessage = MutableLiveData<String?>(null)
    val selectedTab = MutableLiveData<Int?>(null)
    val isLoading = MutableStateFlow<Boolean>(false)

    /**
     * Both collectors run in viewModelScope and are cancelled when the ViewModel is cleared;
     * hallFlow is forwarded to refreshEvents, and orderDetailFlow goes to OrderDetailCollector3.
     */
    init {
        viewModelScope.launch {
            hallFlow.collect { orders ->
                refreshEvents.emit(orders)
            }
        }
        viewModelScope.launch {
            orderDetailFlow.collect(OrderDetailCollector3(this@OrderHallViewModel))
        }
    }

}
