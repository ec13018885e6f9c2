/*
 * Keeps the driver's heartbeat alive as a foreground service with notification 6 on channel
 * vellara_driverService. Creation and each start command call
 * LocationRecordManager.startHeartbeat. Destruction and a foreground-service timeout call
 * stopRecord, and removal of the app's task also dismisses ServiceController's floating window,
 * cancels its refresh timer and stops all services.
 */
package com.vellara.driver.service;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.vellara.driver.R;

import com.vellara.driver.base.BaseService;

import app.logging.Logs;


import com.vellara.driver.floatingWindow.FloatingWindow;

import java.util.Timer;

public final class DriverService extends BaseService {
    public static final int $stable;
    public final kotlin.Lazy<String> channelNameValue = kotlin.LazyKt.lazy(() -> getString(R.string.running_summary, getAppName()));

    static {
        $stable = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Log.d("DriverService", "onBind");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // A failing notification is only logged, so the heartbeat below still starts.
        try {
            startForegroundNotification(6, "vellara_driverService", (String) this.channelNameValue.getValue());
        } catch (Exception e) {
            Logs.withTag("DriverService").log(3, "Error in onCreate", e);
        }
        Log.d("DriverService", "onCreate");
        LocationRecordManager.getInstance().startHeartbeat();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("DriverService", "onDestroy");
        try {
            LocationRecordManager.getInstance().stopRecord();
            stopForeground(1);
        } catch (Exception e) {
            Log.e("DriverService", "Error in onDestroy", e);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int startId) {
        startForegroundNotification(6, "vellara_driverService", (String) this.channelNameValue.getValue());
        LocationRecordManager.getInstance().startHeartbeat();
        // 1 is START_STICKY, so the system may recreate the service and call onStartCommand again,
        // which restarts the heartbeat.
        return 1;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            // Floating window and refresh timer are static in ServiceController; setting them to
            // null keeps later code from reusing a dismissed window or a cancelled Timer, which
            // throws when scheduled.
            FloatingWindow floatingWindow = ServiceController.floatingWindow;
            if (floatingWindow != null) {
                floatingWindow.dismiss();
            }
            ServiceController.floatingWindow = null;
            Timer timer = ServiceController.refreshTimer;
            if (timer != null) {
                timer.cancel();
            }
            ServiceController.refreshTimer = null;
            ServiceController.stopAllServices();
            stopForeground(1);
        } catch (Exception e) {
            Log.e("DriverService", "Error while removing task", e);
        } finally {
            // In finally, so the service stops even if a cleanup step threw.
            stopSelf();
        }
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // Called when the system's time limit for this foreground service type runs out; the
        // service stops itself here and the location timer and sensor go with it.
        super.onTimeout(startId, fgsType);
        try {
            stopForeground(1);
            stopSelf();
            LocationRecordManager.getInstance().stopRecord();
        } catch (Exception e) {
            Logs.withTag("DriverService").log(3, "Error in onTimeout", e);
        }
        Logs.withTag("DriverService").log(3, "onTimeout startId=" + startId + ", fgsType=" + fgsType);
    }
}
