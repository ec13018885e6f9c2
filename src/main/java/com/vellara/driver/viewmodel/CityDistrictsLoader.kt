/*
 * Loads the district list for the current port and map type, using the DataStore cache first and
 * falling back to a server request. On a cache hit the list is parsed and each district is marked
 * selected when its adCode is in selectedDistricts. The list is then emitted to
 * DriverManager.orderRoute, followed by districtEvents and the Success state.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import com.google.gson.Gson
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PairedStringFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CityDistrictsLoader(private val viewModel: DistrictSelectViewModel) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.pageState.value = PageState.Loading
        }
        val context = VellaraDriverHelper.application
        // Must match the key DistrictsSaveTask writes. A port of 12 gives city_districts_12_
        // followed by the map type, and a null port gives city_districts_null_ followed by the map
        // type.
        val cacheKey =
            "city_districts_" + DriverManager.currentPort.value + "_" + VellaraDriverHelper.mapType
        val flow = DataStoreHolder.getDataStore2(context).data
        val cached = PairedStringFlow(flow, cacheKey, "").first()
        // Nothing cached for this city and map type: request the districts from the server
        if (cached.isEmpty()) {
            DriverRepository.instance.getCityDistricts(
                DriverManager.currentPort.value ?: "",
                CityDistrictsCallback(viewModel)
            )
            // pageState stays Loading until CityDistrictsCallback or DistrictsSaveTask finishes
            // the request.
            return
        }
        try {
            val districts = Gson().fromJson(cached, Array<DistrictBean>::class.java).toMutableList()
            val selectedIds = viewModel.selectedDistricts.value.map { it.adCode }
            for (district in districts) {
                district.selected = selectedIds.contains(district.adCode)
            }
            DriverManager.orderRoute.tryEmit(districts)
            viewModel.districtEvents.tryEmit(true)
            withContext(Dispatchers.Main) {
                viewModel.pageState.value = PageState.Success
            }
            viewModel.loadingState.tryEmit(false)
        } catch (e: Exception) {
            Logs.logError("getCityDistricts fromJson er " + e.message)
            withContext(Dispatchers.Main) {
                viewModel.pageState.value = PageState.Success
            }
            viewModel.loadingState.tryEmit(true)
        }

    }
}
