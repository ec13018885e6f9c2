package com.vellara.driver.ui;

import androidx.lifecycle.Z_2;

import com.vellara.driver.util.CoroutineHelper;
import com.taobao.tao.log.TLog;

import permission.PermissionCallback;

import java.util.ArrayList;

/**
 * Sends the notification once notification permission is granted; logs the refusal otherwise.
 */
public final class FragmentPermissionCallback implements PermissionCallback {

    public final HomeFragment fragment;

    public FragmentPermissionCallback(HomeFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onResult(ArrayList permissions, boolean allGranted) {
        // Only a full grant counts. If any permission is refused, the notification is skipped and
        // only a log line is written.
        if (!allGranted) {
            TLog.loge("sendAppNotification", "MainFragment", "Notification permission not granted");
            return;
        }
        HomeFragment fragment = this.fragment;
        CoroutineHelper.launchInScope(Z_2.f(fragment), null, new NewOrderNotificationSender(fragment, null), 3);
    }
}
