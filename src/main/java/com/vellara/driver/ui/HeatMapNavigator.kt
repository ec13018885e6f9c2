/*
 * Opens the heat map screen only after ServiceController.startRecordWithPermission reports
 * success; a detached fragment returns without doing anything.
 */
package com.vellara.driver.ui

import android.content.Intent
import com.vellara.driver.service.ServiceController

internal suspend fun HomeFragment.navigateToHeatMap() {
    val ctx = activity ?: return
    if (ServiceController.startRecordWithPermission(ctx)) {
        val intent = Intent(activity, HeatMapActivity::class.java)
        startActivity(intent)
    }
}
