/*
 * Keeps the order-info screen's values in StateFlows and loads the nearby order count.
 * loadOrderCountWithLatLng builds a request from the current port, tenant, selected vehicle and
 * the given point, sends it through BusinessModel, and on a 200 reply writes formatted text to
 * orderCount.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import app.network.ErrorHandlingObserver
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.HeatmapsResponse
import com.vellara.driver.bean.OrderCountResponse
import com.vellara.driver.bean.VehicleTypeBean
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ToastUtil
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow

class OrderInfoViewModel(application: Application) : BaseViewModel(application) {

    val orderDetail = MutableStateFlow<DriverOrderBean.Data?>(null)
    val driverInfo = MutableStateFlow<VellaraLatLng?>(null)
    val orderInfo = MutableStateFlow<VehicleTypeBean?>(null)
    val routeList = MutableStateFlow<List<HeatmapsResponse.HeatmapsBean>>(emptyList())
    val pickupAddress = MutableStateFlow<String?>("")
    val dropoffInfo = MutableStateFlow<VellaraLatLng?>(null)
    val remark = MutableStateFlow<String?>("")
    val orderCount = MutableStateFlow<String>("")
    val couponCode = MutableStateFlow<String>("")

    /**
     * 获取订单量: the number of orders near the point, for the selected vehicle type. Errors leave
     * orderCount at its previous text.
     */
    fun loadOrderCountWithLatLng(lat: Double, lng: Double) {
        val params = LinkedHashMap<String, Any?>()
        // An unset current port or vehicle selection is sent as an empty string rather than
        // omitted.
        params["cityId"] = DriverManager.currentPort.value ?: ""
        params["tenantId"] = AppConfig.tenantId
        // vehicleId comes from whatever orderInfo holds at call time.
        params["vehicleId"] = orderInfo.value?.vehicleId ?: ""
        params["lng"] = lng
        params["lat"] = lat
        BusinessModel.getInstance().loadOrderCountWithLatLng(params, object : ErrorHandlingObserver<OrderCountResponse>(this) {
            override fun onSuccess(t: OrderCountResponse) {
                // The count text comes from the heat_map_order_number format with data, or 0 when
                // data is null; a non-200 reply shows its message as a toast unless the message is
                // empty, and orderCount stays unchanged.
                if (t.code == 200) {
                    orderCount.tryEmit(getApplication<Application>().getString(R.string.heat_map_order_number, t.data ?: 0))
                } else if (t.message.isNotEmpty()) {
                    ToastUtil.show(t.message)
                }
            }

            override fun onFailed(msg: String) {
            }
        })
    }
}
