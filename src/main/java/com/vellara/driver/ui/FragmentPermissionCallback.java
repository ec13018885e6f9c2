/*
 * Receives the result of a permission request for HomeFragment. When every requested permission is
 * granted, it sends the new-order notification through NewOrderNotificationSender; otherwise it
 * only writes an error log.
 */
package com.vellara.driver.ui;

import com.taobao.tao.log.TLog;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * Sends the notification once notification permission is granted; logs the refusal otherwise.
 */
public final class FragmentPermissionCallback implements OnPermissionCallback {

    public final HomeFragment fragment;

    public FragmentPermissionCallback(HomeFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onGranted(List<String> permissions, boolean allGranted) {
        // allGranted is false when at least one permission was refused, and then nothing is sent.
        if (!allGranted) {
            TLog.loge("sendAppNotification", "MainFragment", "Notification permission not granted");
            return;
        }
        HomeFragment fragment = this.fragment;
        new NewOrderNotificationSender(fragment).invoke();
    }
}
