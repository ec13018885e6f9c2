/*
 * Caches and publishes the districts from a successful city districts reply; CityDistrictsCallback
 * runs it on an IO coroutine. The list is stored as JSON, marked against the selected districts
 * and emitted the same way CityDistrictsLoader emits a cache hit, so both paths end in the same
 * page state.
 */
package com.vellara.driver.viewmodel

import androidx.datastore.preferences.core.edit
import app.logging.Logs
import com.google.gson.Gson
import com.vellara.driver.bean.DistrictsAllResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.PreferenceStringWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DistrictsSaveTask(
    private val result: DistrictsAllResponseBean,
    private val viewModel: DistrictSelectViewModel
) {
    suspend fun save() {
        try {
            val districts = result.data ?: emptyList()
            val context = VellaraDriverHelper.application
            // This is the key CityDistrictsLoader reads, so the next load for this port and map
            // type comes from the cache.
            val cacheKey =
                "city_districts_" + DriverManager.currentPort.value + "_" + VellaraDriverHelper.mapType
            val json = Gson().toJson(result.data)
            // Null data writes nothing, so the next load asks the server again, but an empty list
            // is still emitted below.
            if (result.data != null) {
                DataStoreHolder.getDataStore2(context).edit(PreferenceStringWriter(json, cacheKey))
            }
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
            Logs.logError("getCityDistricts error " + e.message)
            withContext(Dispatchers.Main) {
                viewModel.pageState.value = PageState.Success
            }
            viewModel.loadingState.tryEmit(true)
        }
    }
}
