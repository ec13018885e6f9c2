/*
 * Removes every entry from the given mutable preferences in place.
 */
package com.vellara.driver.util

import androidx.datastore.preferences.core.MutablePreferences

object ClearPreferences {
    suspend fun clearAll(prefs: MutablePreferences) {
        prefs.clear()
    }
}
