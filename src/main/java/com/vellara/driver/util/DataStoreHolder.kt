/*
 * Gives the app one preferences DataStore through a top-level Context extension, and a holder
 * whose property and companion functions all return that same extension.
 */
package com.vellara.driver.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * No migrations run, and the store's work uses an IO scope whose SupervisorJob keeps one failed
 * child job from cancelling the rest.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "vellara_driver_preferences",
    produceMigrations = { emptyList() },
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)

/**
 * The app's preferences DataStore for a context: get(context).dataStore and getDataStore2(context)
 * reach the same store.
 */
class DataStoreHolder(private val context: Context) {

    val dataStore: DataStore<Preferences>
        get() = context.dataStore

    companion object {
        fun get(context: Context): DataStoreHolder = DataStoreHolder(context)

        fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore
    }
}
