/*
 * Stores the city districts reply as JSON in DataStore, keyed by the current port and map type,
 * and records whether the save went through.
 */
package com.vellara.driver.viewmodel

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.vellara.driver.bean.DistrictsAllResponseBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs

suspend fun DriverStatusViewModel.saveCityDistricts(result: DistrictsAllResponseBean) {
    try {
        val context = VellaraDriverHelper.getApplication()
        val key = "city_districts_${DriverManager.currentPort.value}_${VellaraDriverHelper.mapType}"
        val json = Gson().toJson(result.data)
        // A null data is not written, yet the flag below still becomes true.
        if (result.data != null) {
            DataStoreHolder.getDataStore2(context).edit { preferences ->
                preferences[stringPreferencesKey(key)] = json
            }
        }
        isCityDistrictsRequested = true
    } catch (e: Exception) {
        Logs.logError("getCityDistricts error " + e.message)
        isCityDistrictsRequested = false
    }
}
