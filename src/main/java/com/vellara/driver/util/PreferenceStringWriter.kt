/*
 * A DataStore edit transform that stores value as a string under key, and makes no change at all
 * when value is null.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class PreferenceStringWriter(private val value: String?, private val key: String) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        value?.let { nonNullValue ->
            mutablePreferences[stringPreferencesKey(key)] = nonNullValue
        }
    }
}
