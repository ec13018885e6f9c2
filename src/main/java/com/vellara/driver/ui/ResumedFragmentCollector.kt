/*
 * Sends each DriverManager.toastEvents value to an OrderStateCollector built with 9, but only
 * while the fragment is RESUMED; the collect is cancelled on pause and started again on resume.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager

class ResumedFragmentCollector(private val fragment: HomeFragment) {
    class SmsFlowXCollector(private val fragment: HomeFragment) {
        suspend fun invoke() {
            DriverManager.toastEvents.collect(OrderStateCollector(fragment, 9))
        }
    }

    suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SmsFlowXCollector(fragment).invoke()
        }
    }
}
