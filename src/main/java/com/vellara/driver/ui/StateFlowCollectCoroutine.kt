/*
 * Feeds DriverManager.isOrderMode to a type-0 OrderStateCollector, collecting only while the
 * fragment is resumed and restarting on each resume.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.vellara.driver.model.DriverManager

class StateFlowCollectCoroutine(private val fragment: HomeFragment) {
    suspend fun collect() {
        DriverManager.isOrderMode.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.RESUMED).collect(
            OrderStateCollector(fragment, 0)
        )
    }
}
