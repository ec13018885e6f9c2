/*
 * A DataStore edit transform that stores value as a boolean under key, replacing any value already
 * stored there.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class PreferenceBooleanWriter(private val key: String, private val value: Boolean) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[booleanPreferencesKey(key)] = value
    }
}
