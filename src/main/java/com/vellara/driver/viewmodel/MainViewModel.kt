/*
 * Backs the driver's main screen: it holds the screen's state as LiveData and StateFlow fields and
 * turns user actions into requests to LoginModel and BusinessModel. On creation it starts an
 * initial load on the IO dispatcher and, on the main thread, mirrors DriverManager's service start
 * time, end time and work status into its own fields. Each request method builds its parameters
 * from the current driver id and passes this view model to a response observer. Several requests
 * first set pageState to Loading or isRefreshing to true.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.ActivityV2Bean
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.LoginModel
import com.vellara.driver.util.ClickHelper
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.FaceVerifyUtils
import com.vellara.driver.util.H5Helper
import com.vellara.driver.util.launchCatch
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : BaseViewModel(application) {
    val showHotMap = MutableStateFlow(false)
    val showUnboundVehicleDialog = MutableLiveData<String>()
    val isDriverWorkStatus = MutableLiveData(false)
    var isDriverRealTimeBusinessType = MutableLiveData(false)
    val postCheckUpdateVersion = MutableLiveData(false)
    var mainServiceStartTime = MutableLiveData("")
    /**
     * Starts with the plain "to" label. initServiceTimeTo swaps it for the "to tomorrow" label
     * when the shift crosses midnight.
     */
    var mainServiceTimeTo = MutableLiveData(application.getString(R.string.main_to))
    var mainServiceEndTime = MutableLiveData("")
    var orderCnt = MutableLiveData("")
    var income = MutableLiveData("")
    var myOrderTips = MutableLiveData("0")

    var orderList = MutableLiveData<List<OrderData>>()
    var actDataList = MutableLiveData<List<ActivityV2Bean>>()

    var actMaximumTotalAmount = MutableLiveData<String>()
    var actTotalAmount = MutableLiveData<String>()
    var updateOrderTipsJob: Job? = null

    var isGetUserInfo = false
    var isGetOrderConfirmList = false
    var isRefreshing = MutableLiveData(false)
    var closeCancelDialog = MutableStateFlow(false)

    init {
        viewModelScope.launchCatch(Dispatchers.IO) {
            initialLoad()
        }
        viewModelScope.launchCatch(Dispatchers.Main) {
            // Each collector copies its own value and re-checks the label only when that value is
            // non-empty. initServiceTimeTo still needs both times set, so the first time to arrive
            // changes nothing.
            DriverManager.serviceStartTime.collect {
                mainServiceStartTime.value = it
                if (mainServiceStartTime.value?.isNotEmpty() == true) {
                    initServiceTimeTo()
                }
            }
        }
        viewModelScope.launchCatch(Dispatchers.Main) {
            DriverManager.serviceEndTime.collect {
                mainServiceEndTime.value = it

                if (mainServiceEndTime.value?.isNotEmpty() == true) {
                    initServiceTimeTo()
                }
            }
        }
        viewModelScope.launchCatch(Dispatchers.Main) {
            DriverManager.driverWorkStatus.collect {
                Logger.t(TAG).d("driverWorkStatus $it")
                isDriverWorkStatus.value = it
            }
        }
    }

    /**
     * 初始化服务时间到
     */
    fun initServiceTimeTo() {
        // Does nothing unless both times are present. A start at or after the end (for example
        // 22:00 to 06:00, or equal times), as ordered by parseHourMinute, means the shift ends the
        // next day.
        if (!mainServiceStartTime.value.isNullOrEmpty() && !mainServiceEndTime.value.isNullOrEmpty()) {
            if (CommonHelper.instance.parseHourMinute(mainServiceStartTime.value ?: "") >= CommonHelper.instance.parseHourMinute(
                    mainServiceEndTime.value ?: ""
                )
            ) {
                mainServiceTimeTo.value = MainApplication.instances.getString(R.string.main_to_tomorrow)
            } else {
                mainServiceTimeTo.value = MainApplication.instances.getString(R.string.main_to)
            }
        }
    }

    fun getServiceTimeFromServer() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // With no driver loaded the request is still sent, using 0 as the id.
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        LoginModel.instance.getDriverServiceTime(params, serviceTimeFromServerObserver(this,params))
    }

    fun updateServiceTime() {
        Logger.t(TAG).d("updateServiceTime ${mainServiceStartTime.value} ${mainServiceEndTime.value}")
        // Unlike the other requests, this one is skipped entirely when no driver id is known, so
        // no Loading state is set.
        if (DriverManager.driverInfo.value?.driver?.driverId == null) {
            return
        }

        val params: MutableMap<String, Any> = mutableMapOf()
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        params["startTime"] = mainServiceStartTime.value ?: ""
        params["endTime"] = mainServiceEndTime.value ?: ""

        // Loading is set before the call, so the UI shows progress while the update is in flight.
        pageState.value = PageState.Loading

        LoginModel.instance.setDriverServiceTime(
            params,
            updateServiceTimeObserver(this)
        )
    }

    fun getDriverDataStatistics() {
        val params: MutableMap<String, String> = mutableMapOf()
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        LoginModel.instance.getDriverDataStatistics(params, driverDataStatisticsObserver(this,params))
    }

    fun getOrderConfirmList() {
        val params: MutableMap<String, Any> = mutableMapOf()
        // Marks the list as refreshing before the request. The params map passed to the observer
        // stays empty here.
        isRefreshing.value = true

        BusinessModel.instance.orderWithServiceList(
            DriverManager.driverInfo.value?.driver?.driverId ?: 0,
            orderConfirmListObserver(this,params)
        )
    }

    fun getActivityList() {
        val params: MutableMap<String, String> = mutableMapOf()

        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId.toString()
        params["activityStatus"] = "1"
        params["queryType"] = "1"
        BusinessModel.instance.getActivityList(params, activityListObserver(this))
    }

    fun onDriverIconClick(view: View) {
        // Each click handler ignores a tap that ClickHelper judges to be a fast repeat, so one tap
        // opens at most one H5 page.
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openUser()
        }
    }

    fun onOrderHallClick(view: View) {
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openOrderHall()
        }
    }

    fun onOrderClick(view: View) {
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openOrder()
        }
    }

    fun onActClick(view: View) {
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openActivities()
        }
    }

    fun onWalletClick(view: View) {
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openWallet()
        }
    }

    fun onStatisticsClick(view: View) {
        if (!ClickHelper.isFastDoubleClick()) {
            H5Helper.openStatistics()
        }
    }

    fun startOrderTipsUpdateJob() {
        // The previous job is cancelled before the checks below. A null or empty list therefore
        // stops any running tips update without starting a new one.
        updateOrderTipsJob?.cancel()

        // Works on a snapshot of the current list, so later changes to orderList do not affect the
        // running job.
        val copyOrderList = orderList.value ?: return
        if (copyOrderList.isEmpty()) {
            return
        }
        // Runs off the main thread on Default, and keeps the Job so the next call can cancel it.
        updateOrderTipsJob = viewModelScope.launch(Dispatchers.Default) {
            updateOrderTips(copyOrderList,this@MainViewModel)
        }
    }

    fun onRestClick(type: Int, faceOrderNo: String = "") {
        // Type 1 only ever starts work: when the driver is already working it does nothing. Any
        // other type toggles the status. For example, with the driver resting, type 2 sends status
        // true.
        if (type == 1 && isDriverWorkStatus.value == true) {
            return
        }
        // The isSpeck flag is always true when called from here.
        changeStatus(!(isDriverWorkStatus.value ?: false), faceOrderNo, true)
    }

    fun changeStatus(status: Boolean, faceOrderNo: String?, isSpeck: Boolean = false) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        params["status"] = status
        // A null order number is sent as an empty string.
        params["orderNo"] = faceOrderNo?:""


        Logger.d("changeStatus："+params)
        pageState.value = PageState.Loading
        LoginModel.instance.changeStatus(
            params,
            changeStatusObserver(this,status,isSpeck)
        )
    }

    fun getUserModel() {
        LoginModel.instance.getUserModel(
            (DriverManager.driverInfo.value?.driver?.driverId ?: 0L).toString(),
            userModelObserver(this)
        )
    }

    fun getUserInfo() {
        LoginModel.instance.getUserInfo(
            (DriverManager.driverInfo.value?.driver?.driverId ?: 0L).toString(),
            userInfoObserver(this)
        )
    }

    /**
     * 跳转流程详情
     */
    fun goProcessPageWithDetail(driverOrderId: Long, context: Context?) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["driverOrderId"] = driverOrderId.toString()
        BusinessModel.instance.getOrderDetail(params, goProcessPageObserver(params,this,context))
    }

    /**
     * 跳转流程详情
     * [orderDetail] 订单详情
     * [context] 上下文
     */
    private fun startByOrderStatus(orderDetail: DriverOrderBean.Data, context: Context?) {
        // The application-wide isGoProcessOrder flag is set before navigating. While it stays
        // true, later calls do not open the order process page a second time, and a null context
        // never opens it.
        if (context != null && !MainApplication.instances.isGoProcessOrder) {
            MainApplication.instances.isGoProcessOrder = true
            CommonHelper.instance.startByOrderStatus(context, orderDetail, "native")
        }
    }

    fun loadFaceRecognitionData() {
        // A face check that is already running blocks a second one, and in that case no Loading
        // state is set.
        if(FaceVerifyUtils.isFaceVerifyInService) {
            return//正在进行人脸识别了
        }

        pageState.value = PageState.Loading

        LoginModel.instance.isNeedFaceRecognition(
            DriverManager.driverInfo.value?.driver?.driverId.toString(),
            faceRecognitionObserver(this)
        )
    }

    companion object{
        const val TAG = "MainViewModel"
    }
}
