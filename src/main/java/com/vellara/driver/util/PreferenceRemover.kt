/*
 * A DataStore edit transform that removes the string preference under key. A key that is not
 * present leaves nothing to change.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class PreferenceRemover(private val key: String) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences.remove(stringPreferencesKey(key))
    }
}
