/*
 * Holds the state of the driver's order-model settings screen and sends it to the server as one
 * request. On creation it reads the reservation start and end times once and keeps collecting the
 * user's model config through UserModelCollector. submitModelConfig gathers the fields into a
 * parameter map. It stops with a toast when the special model has no order type ticked; otherwise
 * it sets the page to Loading and hands the map to ApiCallTask with a ModelConfigCallback. Nothing
 * here calls updateDistrictSummary when selectedDistricts changes, so callers refresh the summary
 * themselves.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import app.util.AppUtils
import com.vellara.driver.bean.CapacityLevelDTO
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.bean.DownwardOrderConfigDTO
import com.vellara.driver.bean.ModelSettingItemDto
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.ApiCallTask
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ModelSettingsViewModel(application: Application) : BaseViewModel(application) {
    // 预约宝开启时间
    val reservationStartTime: MutableLiveData<String> = MutableLiveData("")

    /**
     * Starts as the main_to string resource, resolved once at construction.
     */
    val titleText: MutableLiveData<String> = MutableLiveData<String>(application.getString(StringRes.main_to))

    // 预约宝截止时间
    val reservationEndTime: MutableLiveData<String> = MutableLiveData<String>("")

    // 接收特价单
    val receiveSpecialPriceEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    // 是否接收预约提醒
    val reminderEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    // 是否正在使用拼车功能
    val rideSharingEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)

    // 已选择的行车区域集合
    val selectedDistricts: MutableStateFlow<Set<DistrictBean>> = MutableStateFlow(emptySet())

    // 已选择的数量
    val selectedCount: MutableStateFlow<Int> = MutableStateFlow<Int>(0)

    // 行车区域显示文本摘要
    val districtSummary: MutableStateFlow<String> = MutableStateFlow<String>("")

    /**
     * submitModelConfig does not read this list; it takes capacity levels from the isSelected
     * flags inside downwardOrderConfigs.
     */
    val selectedCapacityLevels: MutableStateFlow<List<ModelSettingItemDto>> = MutableStateFlow(emptyList())

    // 已勾选的 接单类型
    val acceptOrderTypes: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())

    // 预估订单金额 选项列表
    val estimatedAmountOptions: MutableStateFlow<List<ModelSettingItemDto>> = MutableStateFlow(
        emptyList()
    )

    // 接送距离 选项列表
    val pickUpDistanceOptions: MutableStateFlow<List<ModelSettingItemDto>> = MutableStateFlow(
        emptyList()
    )

    // 预估订单金额选择
    val selectedEstimatedAmount: MutableStateFlow<ModelSettingItemDto> = MutableStateFlow(
        ModelSettingItemDto("-1", "不限（推荐")
    )

    // 接送距离 选择
    val selectedPickUpDistance: MutableStateFlow<ModelSettingItemDto> = MutableStateFlow(
        ModelSettingItemDto("-1", "自动")
    )

    // 接载带宠物的乘客
    val allowPet: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // 行车区域搜索文本
    val districtSearchText: MutableStateFlow<String> = MutableStateFlow<String>("")

    // 是否启用预估订单金额
    val estimatedAmountEnabled: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    // 是否启用特殊模型
    val specialModelEnabled: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    // 抢单模式
    val autoAcceptEnabled: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    /**
     * Source of the downwardOrderSelectList parameter; submitModelConfig writes
     * selectedCapacityLevelCodes into these items in place.
     */
    val downwardOrderConfigs: MutableStateFlow<List<DownwardOrderConfigDTO>> = MutableStateFlow(emptyList())

    /**
     * The two launches run independently. The first takes only the first emitted service times, so
     * later changes in DriverManager do not reach these fields. The second keeps collecting the
     * config for the life of viewModelScope.
     */
    init {
        viewModelScope.launch {
            // 获取最新的服务时间
            reservationStartTime.value = DriverManager.serviceStartTime.first()
            reservationEndTime.value = DriverManager.serviceEndTime.first()
        }

        viewModelScope.launch {
            DriverManager.userModelConfig.collect(
                UserModelCollector(this@ModelSettingsViewModel)
            )
        }
    }

    // 提交模型配置
    @Suppress("UNCHECKED_CAST")
    fun submitModelConfig() {
        // map returns the same objects, so each config item is mutated. For example, an item whose
        // levels A and C are selected ends up with codes [A, C].
        val list = downwardOrderConfigs.value.map { item ->
            val list2: List<CapacityLevelDTO> = item.allCapacityLevels.filter { it.isSelected }
            item.selectedCapacityLevelCodes = list2.map { it.code }
            item
        }
        // With ride sharing on, the screen's own selection is sent. When it is off or null, the
        // districts already marked selected in the stored config are sent, or an empty set if
        // there is no config or no list.
        val selectedAdCodeList: Collection<String> = if (rideSharingEnabled.value == true) {
            selectedDistricts.value.map { it.adCode }
        } else {
            DriverManager.userModelConfig.value?.districtList?.filter {
                it.selected
            }?.map { it.adCode } ?: setOf()
        }

        // linkedMapOf keeps insertion order, so the logged params list keys in the order they are
        // put.
        val params = linkedMapOf<String, Any>().apply {
            put("downwardOrderSelectList", list)
            put("adCodeList", selectedAdCodeList)
            put("rideSharingEnabled", rideSharingEnabled.value ?: false)
            put("reservationOrderReminderEnabled", reminderEnabled.value ?: false)
            put("reservationOrderStartTime", reservationStartTime.value ?: "")
            put("reservationOrderEndTime", reservationEndTime.value ?: "")
            // The keys of only one branch are sent: either the special-model fields or the
            // special-price flag.
            if (specialModelEnabled.value) {
                if (acceptOrderTypes.value.isEmpty()) {
                    val msg =
                        VellaraDriverHelper.application.getString(
                            StringRes.model_setting_check_at_least_one_listen_type
                        )
                    if (!msg.isNullOrEmpty()) {
                        ToastUtil.show(ToastMessage(6).apply {
                            text = msg
                            duration = 0
                        })
                    }
                    // apply is inline, so this returns from submitModelConfig itself. No Loading
                    // state is set and no request is made.
                    return
                }
                put(
                    "acceptOrderTypeList",
                    acceptOrderTypes.value
                )
                put("allowPet", allowPet.value)
                put("pickUpDistance", selectedPickUpDistance.value.code)
                put("estimatedOrderAmount", selectedEstimatedAmount.value.code)
            } else {
                put("receiveSpecialPriceOrdersEnabled", receiveSpecialPriceEnabled.value ?: false)
            }
            // Falls back to 0L when no driver info is loaded.
            put("driverId", DriverManager.driverInfo.value?.driver?.driverId ?: 0L)
        }
        Logs.logDebug("changeModelConfig params $params")
        // Loading is set before the call starts, and ModelConfigCallback receives the same params
        // map.
        pageState.value = PageState.Loading
        // 调用API
        val repository = DriverRepository.instance
        val callback = ModelConfigCallback(this, params)
        AppUtils.launchInScope(ApiCallTask(repository, params, callback, 3))
    }

    // 更新行车区域摘要文本
    fun updateDistrictSummary() {
        // For example, three districts format the selected-district string with "3", one district
        // uses its adName, and an empty set clears the summary to "". tryEmit on a
        // MutableStateFlow always succeeds.
        val selected = selectedDistricts.value
        val selectedDistrictCount = selected.size
        districtSummary.tryEmit(
            when {
                selectedDistrictCount > 1 -> VellaraDriverHelper.application.getString(StringRes.model_setting_selected_district, "$selectedDistrictCount")
                selectedDistrictCount == 1 -> VellaraDriverHelper.application.getString(StringRes.model_setting_selected_district_name, selected.first().adName)
                else -> ""
            }
        )
    }
}
