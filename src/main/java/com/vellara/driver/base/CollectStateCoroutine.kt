/*
 * Passes each DriverManager response event to StateCollector, but only while the activity is at
 * least STARTED.
 */
package com.vellara.driver.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.vellara.driver.model.DriverManager

internal suspend fun collectStateCoroutine(activity: BaseDriverActivity) {
                DriverManager.responseEvents.flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED).collect(StateCollector)
            }
