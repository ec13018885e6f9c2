/*
 * A DataStore edit transform that stores value as a long under key. A null value leaves the
 * preferences unchanged and does not remove the key.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class PreferenceLongWriter(private val value: Long?, private val key: String) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        value?.let { longValue ->
            mutablePreferences[longPreferencesKey(key)] = longValue
        }
    }
}
