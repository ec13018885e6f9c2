/*
 * Removes the "relayOrderId" entry from the app's DataStore, so relayOrderReceived then reads null
 * and treats the next positive relay id as new.
 */
package com.vellara.driver.service

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.VellaraDriverHelper

suspend fun clearRelayOrderId() {
    val dataStore2 = DataStoreHolder.getDataStore2(VellaraDriverHelper.getApplication())
    dataStore2.edit { it.remove(longPreferencesKey("relayOrderId")) }
}
