/*
 * Holds the order hall screen's state as LiveData and flows, and sends its requests. On creation
 * it starts two collectors in viewModelScope. Each id emitted to orderIdFlow fetches that order's
 * hall detail, and each value on orderEventFlow is handled by OrderHallCollector. The request
 * methods build string maps and pass them with a callback to BusinessModel.serviceLazy.
 * getNavAppName turns a package name into a readable app label.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.R
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.launchCatch
import app.util.AppUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class OrderHallViewModel2(application: Application) : BaseViewModel(application) {
    companion object {
        const val DEFAULT_VALUE = 0
    }
    //订单数据
    var orderData: OrderHallBean.Data? = null
    //订单Id
    val orderIdFlow = MutableSharedFlow<Long>(1)
    //订单事件流
    val orderEventFlow = MutableSharedFlow<Any?>(1)
    //标题栏
    val title = MutableLiveData<String>("")
    //标题栏副标题
    val subtitle = MutableLiveData<String>("")
    //提示文本
    val hint = MutableLiveData<String>("")
    //底部提示文本
    val message: MutableLiveData<String> = MutableLiveData("")
    //错误提示
    val errorText = MutableLiveData<Pair<LatLonPoint, LatLonPoint>?>(null)
    //业务 tag
    var tag = ""
    val pageIndex = MutableLiveData<Int>(DEFAULT_VALUE)
    val statusText = MutableLiveData<String?>(null)
    val detailText = MutableLiveData<String?>(null)
    val loadingState = MutableStateFlow(false)
    val elapsedTime = MutableLiveData<Long>()
    // 是否按钮可用
    val isEnabled = MutableLiveData(false)
    // 当前位置
    val currentLocation = MutableLiveData<LatLonPoint?>(null)
    val pendingAction = MutableLiveData<Boolean?>()


    var defaultPoint = LatLonPoint(31.229151, 121.472644)
    val remarkText = MutableLiveData("")

    /**
     * Both collectors run for the life of viewModelScope. A SharedFlow does not drop repeats, so
     * the same id emitted twice fetches twice.
     */
    init {
        viewModelScope.launchCatch {
            orderIdFlow.collect {
                getOrderHallDetail(it)
            }
        }
        // 订阅订单事件流
        viewModelScope.launchCatch {
            orderEventFlow.collect(OrderHallCollector(this@OrderHallViewModel2))
        }
    }

    fun requestOrderStatus(callback: (Long?) -> Unit) {
        val map = LinkedHashMap<String, Any?>()
        // Each value is turned into text, so a missing driver, location or order is sent as the
        // text "null".
        map["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        map["latitude"] = currentLocation.value?.latitude.toString()
        map["longitude"] = currentLocation.value?.longitude.toString()
        map["userOrderId"] = orderData?.userOrderId.toString()
        // The order's current status is sent; GrabOrderCallback receives the answer and the
        // caller's callback.
        map["orderStatus"] = orderData?.orderStatus.toString()

        AppUtils.launchInScope(
            ApiCallTask2(
                BusinessModel.serviceLazy,
                map,
                GrabOrderCallback(this, callback),
                1
            )
        )
    }

    fun loadOrderDetail(context: Context, orderId: Long) {
        val map = LinkedHashMap<String, Any?>()
        // The order id is sent as a string under driverOrderId; OrderDetailCallback gets both the
        // context and the request map.
        map["driverOrderId"] = orderId.toString()
        BusinessModel.serviceLazy.fetchOrderDetail(
            map,
            OrderDetailCallback(context, map)
        )
    }

    /**
     * The hall detail of the offered order (getOrderHallDetail); its answer goes to
     * orderEventFlow.
     */
    fun getOrderHallDetail(userOrderId: Long) {
        val map = LinkedHashMap<String, Any?>()
        map["userOrderId"] = userOrderId.toString()
        BusinessModel.serviceLazy.getOrderHallDetail(map, OrderHallCallback(this, map, 1))
    }

    /** The label of the navigation app with this package, or the plain word for a map app. */
    fun getNavAppName(context: Context, navName: String?): String {
        val pm = context.packageManager
        return try {
            // A null navName is looked up as an empty package name. An unknown package makes
            // getApplicationInfo throw, so the generic map app string is returned.
            pm.getApplicationLabel(pm.getApplicationInfo(navName ?: "", 0)).toString()
        } catch (e: Exception) {
            context.getString(R.string.map_app)
        }
    }
}
