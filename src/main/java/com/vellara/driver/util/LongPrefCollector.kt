/*
 * Maps each Preferences snapshot to the Long stored under the fixed key "relayOrderId" and
 * forwards it downstream, using 0L when the key is absent.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class LongPrefCollector(
    val downstream: FlowCollector<Long>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val long = value[longPreferencesKey("relayOrderId")] ?: 0L
        downstream.emit(long)
    }
}
