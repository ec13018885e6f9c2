/*
 * Adapts a stream of Preferences snapshots into Booleans: each snapshot's flag under key is
 * forwarded downstream, with false when the key is absent.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector(
    val downstream: FlowCollector<Boolean>,
    val key: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val flag = value[booleanPreferencesKey(key)] ?: false
        downstream.emit(flag)
    }
}
