/*
 * Caches a district reply as JSON under a key built from the current port and map type, which is
 * the key loadCityDistricts reads. It then emits the districts to DriverManager.orderRoute.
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

suspend fun saveCityDistricts(bean: DistrictsAllResponseBean) {
    try {
        val application = VellaraDriverHelper.application
        val port = DriverManager.currentPort.value
        val key = "city_districts_${port}_${VellaraDriverHelper.mapType}"
        val value = Gson().toJson(bean.data)
        // Null data is not written, but the emit below still sends null.
        if (bean.data != null) {
            DataStoreHolder.getDataStore2(application).edit { preferences ->
                preferences[stringPreferencesKey(key)] = value
            }
        }
        // This runs only after the write finishes, so a write that throws is logged and skips this
        // emit.
        DriverManager.orderRoute.tryEmit(bean.data)
    } catch (e: Exception) {
        Logs.logError("getCityDistricts error ${e.message}")
    }
}
