/*
 * Loads the district list for the current port. It reads the cached JSON that saveCityDistricts
 * writes under the same key pattern and emits it to DriverManager.orderRoute, or asks the
 * repository for the districts when nothing is cached.
 */
package com.vellara.driver.viewmodel

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.model.DriverRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.logging.Logs

suspend fun loadCityDistricts(viewModel: ModelSettingsViewModel) {
    val application = VellaraDriverHelper.application
    val port = DriverManager.currentPort.value
    val key = "city_districts_${port}_${VellaraDriverHelper.mapType}"
    // A missing key reads as an empty string, which the check below treats as not cached.
    val dateJson = DataStoreHolder.getDataStore2(application).data
        .map { preferences -> preferences[stringPreferencesKey(key)] ?: "" }
        .first()
    if (dateJson.isEmpty()) {
        // nothing cached yet, request the districts from the server
        val repository = DriverRepository.instance
        val currentPort = DriverManager.currentPort.value.orEmpty()
        val callback = ApiResultCallback(viewModel, 1)
        repository.getCityDistricts(currentPort, callback)
    } else {
        try {
            val bean = Gson().fromJson(dateJson, Array<DistrictBean>::class.java).toList()
            DriverManager.orderRoute.tryEmit(bean)
        } catch (e: Exception) {
            // A cache that fails to parse is only logged, so nothing is emitted and no request is
            // made.
            Logs.logError("getCityDistricts fromJson er ${e.message}")
        }
    }
}
