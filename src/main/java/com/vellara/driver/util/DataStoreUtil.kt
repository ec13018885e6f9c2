/*
 * Writes a string or boolean into the preferences DataStore by passing writer objects to edit,
 * which suspends until the write completes, and reads a boolean back as a Flow.
 */
package com.vellara.driver.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads and writes single values of the app's preferences DataStore (the store that
 * DriverManager.loadPreferences reads).
 */
object DataStoreUtil {

    suspend fun setString(context: Context, key: String, value: String?) {
        DataStoreHolder.getDataStore2(context).edit(PreferenceStringWriter(value, key))
    }

    suspend fun setBoolean(context: Context, key: String, value: Boolean) {
        DataStoreHolder.getDataStore2(context).edit(PreferenceBooleanWriter(key, value))
    }

    /**
     * Each emission of the store maps to the stored boolean, or to defaultValue while the key is
     * absent.
     */
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Flow<Boolean> =
        DataStoreHolder.getDataStore2(context).data.map { it[booleanPreferencesKey(key)] ?: defaultValue }
}
