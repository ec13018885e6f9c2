/*
 * Holds the heat map screen's state as StateFlows and fills it from network calls. intData picks
 * the driver's vehicle type from DriverManager and then requests heat map points for it, while
 * loadOrderCountWithLatLng fetches an order count for a coordinate. Both requests send the
 * driver's city id and the selected vehicle id. Each registers its subscription with the base
 * class, so it is disposed when the view model is cleared. Only the heat map request moves
 * pageState through Loading to Success or Failed; the order count call leaves it alone.
 */
package com.vellara.driver.viewmodel

import android.app.Application

import com.amap.api.maps.model.LatLng
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.BaseObject
import com.vellara.driver.bean.HeatmapsResponse
import com.vellara.driver.bean.VehicleTypeBean
import com.vellara.driver.config.Constants
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.DisposablesImp
import com.vellara.driver.util.ToastUtil
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.flow.MutableStateFlow

class HeatMapViewModel(application: Application) : BaseViewModel(application),
    DisposablesImp {


    companion object {
        val TAG: String = HeatMapViewModel::class.java.simpleName
    }

    var vehicleTypeList: MutableStateFlow<LatLng?> = MutableStateFlow(null)
    var currentLocationLatLng: MutableStateFlow<LatLng?> = MutableStateFlow(null)
    /**
     * 当前显示的车辆类型
     */
    val currentVehicleType: MutableStateFlow<VehicleTypeBean?> =
        MutableStateFlow(null)
    /**
     * 热点数据
     */
    val heatmapList: MutableStateFlow<List<HeatmapsResponse.HeatmapsBean>> =
        MutableStateFlow(emptyList())
    /**
     * 当前车辆类型name
     */
    val vehicleName: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * 定位时的经纬度
     */
    val currentLatLng: MutableStateFlow<LatLng?> = MutableStateFlow(null)
    /**
     * 地址
     */
    val addressText: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * 订单数量
     */
    val orderCount: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * 地图小帽子所在位置文案
     */
    val messageInfo: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * 初始化数据
     */
    fun intData() {
        //获取当前车型
        var vehicleTypeBean =
            DriverManager.vehicleTypeList.value?.filter {
                // A missing user info or vehicleType turns into the text "null" through toString()
                // on a nullable value, and is compared to vehicleId like any other id.
                it.vehicleId == DriverManager.driverUserInfo.value?.vehicleType.toString()
            }
        if (vehicleTypeBean.isNullOrEmpty()) {

            
            currentVehicleType.tryEmit(null)
            vehicleName.tryEmit("")
        } else {
            // When several types match, the first wins; vehicleName reads currentVehicleType.value
            // right after the emit, since a StateFlow updates its value synchronously and tryEmit
            // on it always succeeds.
            currentVehicleType.tryEmit(vehicleTypeBean?.get(0))
            vehicleName.tryEmit(currentVehicleType.value?.vehicleName?:"")
        }

        //获取热点数据，使用车辆类型
        loadHeatmapList()

    }

    /**
     * 获取热点数据
     */
    fun loadHeatmapList() {

        // Without a vehicle type no request is made and a toast asks for one, so intData with no
        // matching type ends here.
        if (currentVehicleType.value == null) {
            ToastUtil.show(MainApplication.instances.getString(R.string.heat_map_type_select_type_title))
            return
        }

        val params: MutableMap<String, Any> = mutableMapOf()
        params["cityId"] = DriverManager.driverCityId.value ?: ""
        params["tenantId"] = Constants.TENANT_ID
        params["vehicleId"] = currentVehicleType.value?.vehicleId?:""
        params["formatType"] = "0"


        // Assigning LiveData.value requires the main thread, which also applies to the observer
        // callbacks below.
        pageState.value = PageState.Loading
        BusinessModel.getInstance().loadHeatmapList(
            params, object : Observer<BaseObject<HeatmapsResponse>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(response: BaseObject<HeatmapsResponse>) {
                    Logger.d(Constants.VIEW_MODEL_LOADING + "ViewModel" + TAG)

                    // Any failure marks the page Failed; an UNAUTHORIZED code and a code of -2
                    // then show nothing more, while every other code shows the server message as a
                    // toast.
                    if (!Constants.REQUEST_SUCCESS_CODE_200.contains(response.getOK())) {
                        pageState.value = PageState.Failed
                        if (Constants.UNAUTHORIZED == response.getCode()) {
                            // 登录失效
                        } else {
                            if (response.getCode() == -2) {
                                pageState.value = PageState.Failed
                            } else {
                                ToastUtil.show(response.getMessage())
                            }
                        }
                    } else {
                        pageState.value = PageState.Success

                        // Replaces the whole list; the StateFlow skips the emission if the new
                        // list equals the current one.
                        heatmapList.tryEmit(response.getData().heatmaps)

                    }
                }

                // Errors reported here only set Failed, with no toast.
                override fun onError(e: Throwable) {
                    pageState.value = PageState.Failed
                }

                override fun onComplete() {

                }
            }
        )
    }


    /**
     * 获取订单量
     */
    fun loadOrderCountWithLatLng(lat: Double, lng: Double) {

        // Unlike loadHeatmapList, this sends an empty vehicleId instead of stopping when no
        // vehicle type is selected.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["cityId"] = DriverManager.driverCityId.value ?: ""
        params["tenantId"] = Constants.TENANT_ID
        params["vehicleId"] = currentVehicleType.value?.vehicleId?:""
        params["lng"] = lng
        params["lat"] = lat

        BusinessModel.getInstance().loadOrderCountWithLatLng(
            params, object : Observer<BaseObject<Int>> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(response: BaseObject<Int>) {


                    // On a failure orderCount keeps its previous text; only codes other than
                    // UNAUTHORIZED and -2 show a toast.
                    if (!Constants.REQUEST_SUCCESS_CODE_200.contains(response.getOK())) {
                        if (Constants.UNAUTHORIZED == response.getCode()) {
                            // 登录失效
                        } else {
                            if (response.getCode() == -2) {
                            } else {
                                ToastUtil.show(response.getMessage())
                            }
                        }
                    } else {
                        // The integer data is substituted into the heat_map_order_count string, so
                        // a count of 12 is formatted into that template.
                        orderCount.tryEmit(String.format(MainApplication.instances.getString(R.string.heat_map_order_count),
                            response.data))
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            }
        )
    }
}
