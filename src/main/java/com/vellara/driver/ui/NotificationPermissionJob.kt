/*
 * Asks for notification permission unless a stored flag says the request already ran. The first
 * value of the filtered DataStore flow decides whether to skip. Otherwise the flag is written when
 * ServiceController reports no permission, then XXPermissions requests POST_NOTIFICATIONS.
 */
package com.vellara.driver.ui

import android.Manifest
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.StringFilteredFlow
import kotlinx.coroutines.flow.first
import com.hjq.permissions.XXPermissions

suspend fun HomeFragment.requestNotificationPermission(ctx: FragmentActivity) {
    val hasRun = StringFilteredFlow(
        DataStoreHolder.getDataStore2(ctx).data,
        "sp_key_permission_request"
    ).first()
    // A true flag skips every step below, including the POST_NOTIFICATIONS request.
    if (hasRun) return

    val hasPerm = ServiceController.requestRecordPermission(ctx, isAudioRecord = false)
    // The flag is written only when the check returns false, so a granted result leaves it unset
    // and the flow runs again on the next call.
    if (!hasPerm) {
        DataStoreHolder.getDataStore2(ctx).edit { preferences ->
            preferences[booleanPreferencesKey("sp_key_permission_request")] = true
        }
    }

    // The request callback ignores its result, so nothing follows a grant or denial.
    XXPermissions.with(activity).apply {
        permission(Manifest.permission.POST_NOTIFICATIONS)
    }.request { _, _ -> }
}
