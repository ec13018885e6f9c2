/*
 * Holds the district picker's state as flows and keeps the set of chosen districts in step with
 * each toggle.
 */
package com.vellara.driver.viewmodel

import android.app.Application
import com.vellara.driver.bean.DistrictBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class DistrictSelectViewModel(application: Application) : BaseViewModel(application) {

    val districtsState = MutableStateFlow<Pair<String, List<*>>?>(null)
    val selectedDistricts = MutableStateFlow<Set<DistrictBean>>(emptySet())
    val districtEvents = MutableSharedFlow<Boolean>(replay = 1)
    val loadingState = MutableStateFlow<Boolean>(false)

    fun toggleDistrict(district: DistrictBean) {
        // The copy has its polyline list cleared, so the selected set holds districts without
        // boundary data; removal matches by adCode alone, so an entry whose other fields differ is
        // still removed.
        val item = district.copy().apply { polyLineDTOList = null }
        val current = selectedDistricts.value.toMutableSet()
        if (item.selected) {
            current.add(item)
        } else {
            current.find { it.adCode == item.adCode }?.let {
                current.remove(it)
            }
        }
        selectedDistricts.tryEmit(current)
    }
}
