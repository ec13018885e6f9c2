/*
 * Handles clicks on list rows of three kinds, chosen by `kind`. Kind 0 toggles a district on the
 * district selection screen and then either draws its boundary or fetches it. Kind 1 flips the
 * selected flag of a capacity level on the mode settings screen. Kind 2 flips an order-type item
 * and publishes the set of selected codes to the view model. The meaning of `owner` and `payload`
 * changes with `kind`, and each branch casts them, so a listener built with the wrong pairing
 * throws ClassCastException on click.
 */
package com.vellara.driver.ui.adapter

import android.view.View
import com.vellara.driver.bean.CapacityLevelDTO
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.bean.ModelSettingItemDto
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.ui.DistrictSelectActivity
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.viewmodel.DistrictBoundariesCallback
import com.vellara.driver.model.DriverRepository
import app.logging.Logs
import app.util.AppUtils

// 多种列表项的点击处理，由 kind 区分
class OrderClickListener(
    val owner: Any,
    val payload: Any?,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            //商圈
            0 -> {

                // Only the district branch is debounced, so rapid repeat taps return before any
                // selection, drawing or request happens.
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                // For kind 0, `owner` must be a MultiTypeSelectAdapter whose listener is a
                // DistrictSelectActivity, and `payload` must be a DistrictBean.
                val holder=(owner as MultiTypeSelectAdapter).listener
                val bean=payload as DistrictBean
                val data=bean
                val isSelected = data.selected
                val activity=holder as DistrictSelectActivity
                if (!isSelected) {
                    val polyLineDTOList = data.polyLineDTOList
                    if (polyLineDTOList != null&& polyLineDTOList.isNotEmpty()) {
                        // 已有边界数据时直接绘制，不请求接口
                        data.selected = true

                        activity.launchSelectionCoroutine(data.polyLineDTOList, data.adCode)
                        // 通知列表更新选中状态
                        activity.mDistrictListAdapter.notifyItemChanged(position)
                        activity.viewModel.toggleDistrict(data)
                    } else {
                        // 无边界数据时从后端拉取区域边界
                        val viewModel = activity.viewModel
                        val adCode = data.adCode
                        // This path leaves `selected` unchanged and does not refresh the row. It
                        // only shows the loading state and starts the boundary request with a
                        // callback that holds the view model and `adCode`.
                        viewModel.pageState.value = PageState.Loading
                        val repository = DriverRepository.instance
                        val callback = DistrictBoundariesCallback(viewModel, adCode)
                        AppUtils.launchInScope(ApiCallTask2(repository, adCode, callback, 13))
                    }
                } else {
                    data.selected = false
                    val adCode = data.adCode
                    // 清除已绘制的区域多边形
                    val pList = activity.pendingSelections[adCode]
                    pList?.let {
                        for (polygon in it) {
                            polygon.remove()
                        }
                        activity.pendingSelections.remove(adCode)
                    }
                    // 通知列表当前成员反选状态改变
                    activity.mDistrictListAdapter.notifyItemChanged(position)
                    activity.viewModel.toggleDistrict(data)
                }

            }
            //运力
            1 -> {
                // Here `owner` and `payload` swap roles: `owner` is the CapacityLevelDTO and
                // `payload` is the ModeSettingActivity. If the activity is null, nothing changes,
                // and the current level can never be toggled.
                val dto = owner as CapacityLevelDTO
                val itemData = dto
                if(!dto.isCurrent){
                    val holder=(payload as ModeSettingActivity?)
                    holder?.let {
                        itemData.isSelected = !itemData.isSelected
                        val adapter = holder
                        adapter.capacityAdapter?.notifyItemChanged(position)
                    }
                }
            }
            //订单类型
            2 -> {
                val stateHolder=(owner as MultiTypeSelectAdapter).listener
                val bean=payload as ModelSettingItemDto
                val data=bean
                data.isSelected=!data.isSelected
                // 刷新列表项
                val activity=stateHolder as ModeSettingActivity
                activity.districtAdapter?.notifyItemChanged(position)

                // 同步更新 ViewModel 中的已选结果
                val viewModel = activity.viewModel

                // 筛选出当前选中的项
                val currentFullList = viewModel.selectedCapacityLevels.value
                val selectedOutputList = ArrayList<ModelSettingItemDto>()
                for (item in currentFullList) {
                    if (item.isSelected) {
                        selectedOutputList.add(item)
                    }
                }

                val targetSet = selectedOutputList.map { it.code }
                // 转为集合并发送到 ViewModel
                val finalSet = targetSet.toSet()
                viewModel.acceptOrderTypes.tryEmit(finalSet)
                Logs.withTag("selectedAcceptOrderTypeSet").log(3, finalSet.toString())

            }
            else -> {
                // A banner item's click: R8 merged BannerAdapter's own lambda here; the banner
                // library installs that click itself in onBindViewHolder, so nothing is left to do.
            }

        }
    }
}
