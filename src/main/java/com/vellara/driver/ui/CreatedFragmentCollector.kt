/*
 * Feeds every DriverManager.driverOrderList value to an OrderStateCollector built with 8 while the
 * fragment is at least CREATED, and starts a fresh collect each time the fragment returns to that
 * state.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager

class CreatedFragmentCollector(private val fragment: HomeFragment) {
    class SmsFlowCollector(private val fragment: HomeFragment) {
        suspend fun invoke() {
            DriverManager.driverOrderList.collect(OrderStateCollector(fragment, 8))
        }
    }

    suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            SmsFlowCollector(fragment).invoke()
        }
    }
}
