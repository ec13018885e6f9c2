/*
 * Waits for the first emitted last-online time and, only when it is above zero, sets the given
 * state view to the in-service text; a null view is skipped.
 */
package com.vellara.driver.service

import android.widget.TextView
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.first
import app.res.StringRes

internal suspend fun refreshInServiceState(
    tvDriverState: TextView?
) {
    val lastOnlineTime = DriverManager.lastOnlineTime.first()
    if (lastOnlineTime > 0) {
        tvDriverState?.text = VellaraDriverHelper.application.getString(StringRes.in_service)
    }
}
