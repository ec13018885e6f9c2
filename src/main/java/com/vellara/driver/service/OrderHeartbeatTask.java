/*
 * Each run, while DriverManager.lastOnlineTime holds a positive value, calls UserSettings.refresh;
 * once it is 0 or less, it cancels ServiceController.refreshTimer and clears that reference.
 */
package com.vellara.driver.service;

import com.vellara.driver.model.DriverManager;

import settings.UserSettings;

import java.util.Timer;
import java.util.TimerTask;

public final class OrderHeartbeatTask extends TimerTask {
    @Override
    public final void run() {
        if (((Number) DriverManager.lastOnlineTime.getValue()).longValue() > 0L) {
            UserSettings.refresh();
            return;
        }
        Timer timer = ServiceController.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        ServiceController.refreshTimer = null;
    }
}
