/*
 * Maps each Preferences snapshot from a DataStore flow to the string stored under key, uses
 * defaultValue when that key is absent, and emits the result downstream.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class DefaultingPreferenceCollector(
    val downstream: FlowCollector<String>,
    val key: String,
    val defaultValue: String,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val stringValue = value[stringPreferencesKey(key)] ?: defaultValue
        downstream.emit(stringValue)
    }
}
