/*
 * Receives the user's model settings and fans them out into the settings view model's state. This
 * covers flags derived from tenantBusinessType, toggles that default to on when absent, option
 * lists with their selected items marked, and the chosen districts. A null value still runs every
 * step, publishing empty lists and defaults. It finishes by calling updateDistrictSummary after
 * selectedDistricts is set.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.ModelSettingItemDto
import com.vellara.driver.bean.UserModelBean
import kotlinx.coroutines.flow.FlowCollector

class UserModelCollector(
    private val viewModel: ModelSettingsViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val data = value as UserModelBean.Data?
        val tenantBusinessType = data?.tenantBusinessType ?: ""
        viewModel.districtSearchText.tryEmit(tenantBusinessType)
        // Type "1" or "2" turns the special model on and the estimated amount off, and "1" alone
        // also enables auto accept. For example, "2" gives special on, estimated off and auto
        // accept off.
        viewModel.estimatedAmountEnabled.tryEmit(
            data?.tenantBusinessType != "1" && data?.tenantBusinessType != "2"
        )
        viewModel.specialModelEnabled.tryEmit(data?.tenantBusinessType == "1" || data?.tenantBusinessType == "2")
        viewModel.autoAcceptEnabled.tryEmit(data?.tenantBusinessType == "1")
        // A missing flag or missing data counts as enabled, since only an explicit false makes
        // this false.
        viewModel.receiveSpecialPriceEnabled.value = data?.receiveSpecialPriceOrdersEnabled != false
        //接单提醒
        viewModel.reminderEnabled.value = data?.reservationOrderReminderEnabled != false
        //  拼车
        viewModel.rideSharingEnabled.value = data?.rideSharingEnabled != false

        //  下沉市场
        val downwardOrderConfigList = data?.downwardOrderConfigList ?: listOf()
        downwardOrderConfigList.forEach { item ->
            val selectedCode = (item.selectedCapacityLevels?.toSet() ?: emptySet()).map { it.code }.toSet()
            // Each capacity level is marked selected when its code appears among the item's
            // selected levels, mutating the items in place before the list is emitted.
            item.allCapacityLevels.forEach{it.isSelected = selectedCode.contains(it.code) }
        }
        viewModel.downwardOrderConfigs.tryEmit(downwardOrderConfigList)

        val acceptOrderTypeList = data?.acceptOrderTypeList ?: listOf()
        viewModel.acceptOrderTypes.tryEmit(acceptOrderTypeList.toSet())
        val acceptOrderType = data?.configOption?.acceptOrderType ?: listOf()
        acceptOrderType.forEach {
            it.isSelected = acceptOrderTypeList.contains(it.code)
        }
        viewModel.selectedCapacityLevels.tryEmit(acceptOrderType)

        val estimatedOrderAmount = data?.configOption?.estimatedOrderAmount ?: listOf()
        viewModel.estimatedAmountOptions.tryEmit(estimatedOrderAmount)
        // The match searches the options as read back from estimatedAmountOptions.value; with no
        // match, a fallback item with code "-1" is chosen.
        val dtoEstimatedOrderAmount = viewModel.estimatedAmountOptions.value.find {
            it.code ==  data?.estimatedOrderAmount
        } ?: ModelSettingItemDto("-1", "不限（推荐")
        viewModel.selectedEstimatedAmount.tryEmit(dtoEstimatedOrderAmount)

        val pickUpDistances = data?.configOption?.pickUpDistance ?: listOf()
        viewModel.pickUpDistanceOptions.tryEmit(pickUpDistances)
        val dtoPickUpDistance = viewModel.pickUpDistanceOptions.value.find {
            it.code ==  data?.pickUpDistance
        } ?: ModelSettingItemDto("-1", "自动")
        viewModel.selectedPickUpDistance.tryEmit(dtoPickUpDistance)
        //是否可携带宠物
        viewModel.allowPet.tryEmit(data?.allowPet ?: true)
        viewModel.selectedCount.tryEmit(data?.usageCount ?: 0)

        // 解析地区
        val districtList = data?.districtList ?: listOf()
        val selectedRegions = districtList.filter { it.selected }.toSet()

        viewModel.selectedDistricts.tryEmit(selectedRegions)
        viewModel.updateDistrictSummary()
    }
}
