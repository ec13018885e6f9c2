/*
 * Backs the driver's home and status screens with many LiveData and StateFlow fields that the UI
 * reads and that request callbacks fill in. Construction starts loading service settings and
 * attaches five collectors that copy DriverManager's service times and its location and background
 * flags into this model through one collector class. Each load method builds a parameter map from
 * the current driver's id, sets a loading flag where it has one, and hands the request to a
 * repository or model with a callback that receives this view model and writes the results back.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vellara.driver.bean.ActivityV2Bean
import com.vellara.driver.bean.BannerBean
import com.vellara.driver.bean.InvitationActivityDetailBean
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.ApiCallTask
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.model.LoginModel
import app.util.AppUtils
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.Logs
import app.res.StringRes
import com.vellara.driver.util.ScopeHolder

class DriverStatusViewModel(application: Application) : BaseViewModel(application) {

    var isOnline: Boolean = false
    var isCityDistrictsRequested:Boolean =false
    var isLoading:Boolean =false
    var workJob: Job? = null
    val placeholderText = MutableLiveData<String>("")
    val titleText = MutableLiveData<String>(application.getString(StringRes.main_to))
    val driverName = MutableLiveData<String>("")
    val driverPhone = MutableLiveData<String>("")
    val statusDesc = MutableLiveData<String>("")
    val onlineDuration = MutableLiveData<String>("0")
    val faceVerifyResult = MutableStateFlow<Any?>(null)
    val ordersFlow = MutableStateFlow<List<OrderData>?>(null)
    val activityStatus = MutableLiveData<Any>()
    val driverInfoLive = MutableLiveData<Any>()
    val showLoading = MutableLiveData<Boolean>(false)
    val faceVerifyEnabled = MutableLiveData<Boolean?>(false)
    val orderTabVisible = MutableLiveData<Boolean>(true)
    val balanceLive = MutableLiveData<Any?>(false)

    val orderSyncingState = MutableStateFlow(false)
    val locationEnabledState = MutableStateFlow(false)
    val backgroundState = MutableStateFlow(false)
    val faceVerifyCodeState = MutableStateFlow<Any?>(null)
    val onlineDurationState = MutableStateFlow(0L)
    val trackingState = MutableStateFlow(false)
    val notifyState = MutableStateFlow(false)
    val errorState = MutableStateFlow<Any?>(null)
    val permissionState = MutableStateFlow(false)
    val versionState = MutableStateFlow("")
    val appLabelState = MutableStateFlow("")
    val codeState = MutableStateFlow("")

    // Home screen state read by HomeFragment, its collectors and MainFragmentBinding.
    val startDate = MutableLiveData<String>("")
    val endDate = MutableLiveData<String>("")
    val businessEnabled = MutableLiveData<Boolean>(false)
    val userInfoLoaded = MutableLiveData<Boolean>(false)
    val hasConfirmedOrders = MutableLiveData<Boolean>(false)
    val flowAmountText = MutableLiveData<String>("0")
    val completeOrderCount = MutableLiveData<String>("0")
    val dispatchedCount = MutableLiveData<String>("0")
    val activityList = MutableLiveData<List<ActivityV2Bean>>()
    val totalAmount = MutableLiveData<String>()
    val statistics = MutableLiveData<String>()
    val vehicleNumber = MutableStateFlow("")
    val showHotMap = MutableStateFlow(false)
    val loadFailed = MutableStateFlow(false)
    val statusChangeFlow = MutableStateFlow(false)
    val newOrderNotice = MutableStateFlow(false)
    /**
     * With one extra buffer slot, tryEmit can succeed while a subscriber is still handling the
     * previous value; with no subscribers the value is dropped.
     */
    val statusChanged = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val canReview = MutableStateFlow(false)
    val isStatusLocked = MutableStateFlow(false)
    val closeCancelDialog = MutableStateFlow(false)
    val closeReviewDialog = MutableStateFlow(false)
    val activityInterval = MutableStateFlow(0L)
    val bannerList = MutableStateFlow<List<BannerBean>?>(null)
    val invitationDetail = MutableStateFlow<InvitationActivityDetailBean.DataBean?>(null)
    val logoUrlFlow = MutableStateFlow("")

    init {
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.IO) {
            DriverManager.loadServiceSettings()
        }
        // The collector's index selects which of this view model's states it updates.
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.Main) {
            DriverManager.serviceStartTime.collect(PaymentViewModelCollector(this@DriverStatusViewModel, 0))
        }
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.Main) {
            DriverManager.serviceEndTime.collect(PaymentViewModelCollector(this@DriverStatusViewModel, 1))
        }
        ScopeHolder.launchInScope(viewModelScope, Dispatchers.Main) {
            DriverManager.isLocationEnabled.collect(PaymentViewModelCollector(this@DriverStatusViewModel, 2))
        }
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.isLocationServiceOn.collect(PaymentViewModelCollector(this@DriverStatusViewModel, 3))
        }
        ScopeHolder.launchInScope(viewModelScope) {
            DriverManager.isBackgroundRunning.collect(PaymentViewModelCollector(this@DriverStatusViewModel, 4))
        }
        // The app's user-visible label is read from the package manager once, at construction.
        val context: Context = VellaraDriverHelper.getApplication()
        appLabelState.tryEmit(
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )
    }

    /**
     * With no driver loaded, driverId falls back to 0L, and a null orderNo becomes "", so every
     * key is always present. pageState goes to Loading before the call, and ChangeStatusCallback2
     * receives status and persist to act on the reply.
     */
    fun changeStatus(orderNo: String?, status: Boolean, persist: Boolean) {
        val params = linkedMapOf<String, Any>(
            "driverId" to (DriverManager.driverInfo.value?.driver?.driverId ?: 0L),
            "status" to status,
            "orderNo" to (orderNo ?: ""),
        )
        Logs.logDebug("changeStatus："+params)
        pageState.setValue(PageState.Loading)
        val repository = DriverRepository.instance
        AppUtils.launchInScope(ApiCallTask(repository, params, ChangeStatusCallback2(this,status,persist),2))
    }

    /**
     * driverId is built through a null-safe chain ending in toString(), so with no driver loaded
     * the value sent is the text "null" rather than a missing entry.
     */
    fun loadActivityStatus() {
        val params = linkedMapOf<String, Any?>(
            "driverId" to DriverManager.driverInfo.value?.driver?.driverId.toString(),
            "activityStatus" to "1",
            "queryType" to "1",
        )
        BusinessModel.serviceLazy.fetchActivityList(params, ActivityListCallback(this))
    }

    /**
     * Uses the same id handling as loadActivityStatus, so a missing driver yields the string
     * "null"; results go to DriverStatisticsCallback.
     */
    fun loadDriverInfo() {
        val arguments = linkedMapOf<String, String?>(
            "driverId" to DriverManager.driverInfo.value?.driver?.driverId.toString()
        )
        DriverRepository.instance.fetchDriverDataStatistics(arguments, DriverStatisticsCallback(this))
    }

    /**
     * showLoading is set to true before the request for the driver's order-with-service list,
     * which uses id 0L when no driver is loaded; the empty params map goes to OrderConfirmObserver
     * with this model.
     */
    fun loadOnlineDuration() {
        val params = LinkedHashMap<String, Any>()
        showLoading.setValue(true)
        BusinessModel.serviceLazy.fetchOrderWithServiceList(DriverManager.driverInfo.value?.driver?.driverId ?: 0L, OrderConfirmObserver(this,params))
    }

    /**
     * Inside this method the parameter shadows the showLoading LiveData field, so showLoading here
     * is the Boolean flag. When it is false, pageState is left untouched, and UserModelCallback
     * receives the same flag.
     */
    fun refreshOrders(showLoading: Boolean) {
        val driverId = DriverManager.driverInfo.value?.driver?.driverId ?: 0L
        if (showLoading) pageState.setValue(PageState.Loading)
        DriverRepository.instance.fetchUserModel(driverId.toString(), UserModelCallback(this,showLoading))
    }

    fun updateServiceTime() {
        // No request is sent until a driver is loaded; ServiceTimeCallback puts the stored times
        // back when the server refuses the new ones.
        val driverId = DriverManager.driverInfo.value?.driver?.driverId ?: return
        val params: MutableMap<String, Any> = mutableMapOf()
        params["driverId"] = driverId
        // Null dates are sent as empty strings; both LiveData fields start as "", so they stay
        // empty until set.
        params["startTime"] = startDate.value ?: ""
        params["endTime"] = endDate.value ?: ""
        pageState.setValue(PageState.Loading)
        LoginModel.getInstance().setDriverServiceTime(params, ServiceTimeCallback(this))
    }

    /**
     * A code of 1 while face verification is enabled ends here with no request. Otherwise the
     * status is the inverse of the enabled flag: enabled true with code 0 gives
     * changeStatus(faceOrderNo, false, true), and enabled false or null gives status true whatever
     * the code.
     */
    fun onFaceVerifyResult(code: Int, faceOrderNo: String) {
        if (code == 1 && faceVerifyEnabled.value == true) return
        changeStatus(faceOrderNo, faceVerifyEnabled.value != true, true)
    }
}
