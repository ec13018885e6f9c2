/*
 * Feeds DriverManager's login state into MainActivity.updateOnlineState while the activity is at
 * least CREATED, and stops collecting below that state.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.vellara.driver.model.DriverManager

internal class ObserveCreatedStateJob(
    private val activity: MainActivity
) {
    suspend fun run() {
        DriverManager.loginState
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .collect(activity::updateOnlineState)
    }
}
