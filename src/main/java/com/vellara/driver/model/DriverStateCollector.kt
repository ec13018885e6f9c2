/*
 * Saves driver state from flows into the DataStore from DataStoreHolder.getDataStore2. Each
 * instance is fixed to one kind and writes the values it collects under one preference. The eight
 * companion instances cover kinds 0 to 7, and kind 7 only logs the order id. Because edit suspends
 * until the write completes, emit doesn't return, and the flow doesn't deliver its next value,
 * until the current value is stored.
 */
package com.vellara.driver.model

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.PreferenceBooleanWriter
import com.vellara.driver.util.PreferenceStringWriter
import kotlinx.coroutines.flow.FlowCollector

class DriverStateCollector(private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The bare cast smart-casts value for the rest of the branch. A null or
                // non-Boolean value throws here, and nothing is written.
                value as Boolean
                Log.d("DriverManager", "loginState curr $value")
                DataStoreHolder.getDataStore2(DriverManager.application)
                    .edit(PreferenceBooleanWriter("loginState", value))
            }

            1 -> {
                // Unlike kinds 2 to 6, an empty string is written here, and a null value throws at
                // this cast.
                value as String
                Log.d("DriverManager", "servicePhone curr $value")
                DataStoreHolder.getDataStore2(DriverManager.application)
                    .edit(PreferenceStringWriter(value, "servicePhone"))
            }

            2 -> {
                // Null or empty values are skipped, so the previously stored value stays as it is.
                value as String?
                if (!value.isNullOrEmpty()) {
                    Log.d("DriverManager", "areaCode curr $value")
                    DataStoreHolder.getDataStore2(DriverManager.application)
                        .edit(PreferenceStringWriter(value, "areaCode"))
                }
            }

            3 -> {
                value as String?
                Log.d("DriverManager", "phoneNumber curr  $value")
                // The log above runs even for null or empty values; only the write is skipped.
                if (!value.isNullOrEmpty())
                    DataStoreHolder.getDataStore2(DriverManager.application)
                        .edit(PreferenceStringWriter(value, "phoneNumber"))
            }

            4 -> {
                value as String?
                if (!value.isNullOrEmpty()) {
                    // The token itself is left out of the log.
                    Log.d("DriverManager", "token curr  <redacted>")
                    DataStoreHolder.getDataStore2(DriverManager.application)
                        .edit(PreferenceStringWriter(value, "token"))
                }
            }

            5 -> {
                value as String?
                if (!value.isNullOrEmpty()) {
                    Log.d("DriverManager", "serviceBeginTime curr  $value")
                    DataStoreHolder.getDataStore2(DriverManager.application)
                        .edit(PreferenceStringWriter(value, "serviceStartTime"))
                }
            }

            6 -> {
                value as String?
                if (!value.isNullOrEmpty()) {
                    Log.d("DriverManager", "serviceEndTime curr  $value")
                    DataStoreHolder.getDataStore2(DriverManager.application)
                        .edit(PreferenceStringWriter(value, "serviceEndTime"))
                }
            }

            else -> {
                // Kind 7 and any other kind end here and only log the value, truncated to a Long
                // (12.9 logs as 12). A null value throws.
                Log.d("当前订单id", (value as Number).toLong().toString())
            }
        }
    }

    companion object {

        val loginStateCollector = DriverStateCollector(0)

        val servicePhoneCollector = DriverStateCollector(1)

        val areaCodeCollector = DriverStateCollector(2)

        val phoneNumberCollector = DriverStateCollector(3)

        val tokenCollector = DriverStateCollector(4)

        val serviceStartTimeCollector = DriverStateCollector(5)

        val serviceEndTimeCollector = DriverStateCollector(6)

        val orderIdCollector = DriverStateCollector(7)
    }
}
