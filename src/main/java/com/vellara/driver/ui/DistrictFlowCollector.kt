/*
 * Handles the values of several district-selection flows for DistrictSelectActivity, with the
 * constructor's mode picking how each value is read. Mode 0 treats the value as the selected set
 * and switches the OK button's background. Mode 1 replaces the list adapter's items. Mode 2
 * applies a pair of area code and polyline lists to the matching list item. Any other mode
 * relaunches selection for every selected district in DriverManager.orderRoute. Each launcher
 * class below builds one of these with a fixed mode for the flow it collects.
 */
package com.vellara.driver.ui

import com.vellara.driver.R
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.flow.FlowCollector

class DistrictFlowCollector(
    private val activity: DistrictSelectActivity,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val currentlySelectedDistricts = value as Set<DistrictBean>
                activity.binding.btnOk.setBackground(
                    if (currentlySelectedDistricts.isEmpty()) {
                        activity.getDrawable(R.drawable.bg_btn_login_unable)
                    } else {
                        activity.getDrawable(R.drawable.bg_btn_login)
                    }
                )
            }
            1 -> {
                val districtBeans = value as List<DistrictBean>?
                val adapter = activity.mDistrictListAdapter
                val list = adapter.items
                // The adapter's list is cleared in place rather than replaced, so a null value
                // leaves the list empty.
                list.clear()
                if (districtBeans != null) {
                    list.addAll(districtBeans)
                }
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val errorEvent = value as Pair<String, List<List<String>>>?
                if (errorEvent != null && errorEvent.second.isNotEmpty()) {
                    // Selection is launched before the list lookup, so it still runs when no item
                    // carries this area code.
                    activity.launchSelectionCoroutine(
                        errorEvent.second,
                        errorEvent.first
                    )
                    val currentList = activity.mDistrictListAdapter.items
                    var targetBean: DistrictBean? = null
                    var targetIndex = 0
                    // Only the first item whose adCode equals the pair's first value is updated,
                    // because the loop breaks there. With no match, targetBean stays null and
                    // nothing is redrawn or toggled.
                    for (idx in currentList.indices) {
                        val item = currentList[idx] as DistrictBean
                        if (item.adCode == errorEvent.first) {
                            item.polyLineDTOList = errorEvent.second
                            targetBean = item
                            targetIndex = idx
                            break
                        }
                    }
                    if (targetBean != null) {
                        targetBean.selected = true
                        activity.mDistrictListAdapter.notifyItemChanged(targetIndex)
                        activity.viewModel.toggleDistrict(targetBean)
                    }
                }
            }
            else -> {
                // The Boolean is only cast, not read: a non-Boolean value throws
                // ClassCastException, and true and false both trigger the same replay.
                value as Boolean
                val selectedDistricts = DriverManager.orderRoute.value as List<DistrictBean>?
                if (selectedDistricts != null && selectedDistricts.isNotEmpty()) {
                    for (district in selectedDistricts) {
                        if (district.selected) {
                            activity.launchSelectionCoroutine(
                                district.polyLineDTOList,
                                district.adCode
                            )
                        }
                    }
                }
            }
        }
    }
}
