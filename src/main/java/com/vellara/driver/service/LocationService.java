/*
 * Runs the AMap location client as a foreground service whose notification id is the value in
 * updateIntervalSeconds, 5, on channel vellara_location. onCreate registers
 * LocationRecordManager's singleton as listener and builds the shared static option and client
 * only when they are null. onStartCommand starts locating once, guarded by DriverManager's
 * location-reporting flag. onDestroy tears the client down, clears the statics and the waiting
 * locations and resets the flag, so the next creation builds everything anew.
 */
package com.vellara.driver.service;

import android.content.Intent;
import android.os.IBinder;

import com.vellara.driver.R;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.vellara.driver.base.BaseService;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.util.VellaraDriverHelper;

import app.logging.Logs;


public final class LocationService extends BaseService {
    public static final int $stable;
    public final kotlin.Lazy<String> channelNameValue;
    public final String channelName;
    public final String tag;
    public final int updateIntervalSeconds;

    static {
        $stable = 0;
    }

    public LocationService() {
        this.tag = "LocationService";
        String valueOf = String.valueOf("vellara_location");
        this.channelName = valueOf;
        int i = 5;
        this.updateIntervalSeconds = i;
        this.channelNameValue = kotlin.LazyKt.lazy(() -> getString(R.string.running_location, getAppName()));
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            Logs.withTag(this.tag).log(3, "onCreate");
            startForegroundNotification(this.updateIntervalSeconds, this.channelName, (String) this.channelNameValue.getValue());
            // Set before the client is built, so a client built below is handed the singleton as
            // listener.
            LocationRecordManager.listener = LocationRecordManager.getInstance();
            if (LocationRecordManager.option == null) {
                AMapLocationClientOption amapLocationClientOption = new AMapLocationClientOption();
                amapLocationClientOption.setSensorEnable(true);
                // A location every 3000 ms in high-accuracy mode with GPS tried first for up to
                // 20000 ms, continuous and without cached locations.
                amapLocationClientOption.setInterval(3000);
                amapLocationClientOption.setGpsFirstTimeout(20000);
                amapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                amapLocationClientOption.setGpsFirst(true);
                amapLocationClientOption.setOnceLocation(false);
                amapLocationClientOption.setLocationCacheEnable(false);
                amapLocationClientOption.setSelfStartServiceEnable(true);
                LocationRecordManager.option = amapLocationClientOption;
            }
            if (LocationRecordManager.client == null) {
                // Built with the application context rather than this service.
                AMapLocationClient amapLocationClient = new AMapLocationClient(VellaraDriverHelper.INSTANCE.getApplication());
                amapLocationClient.setLocationListener(LocationRecordManager.listener);
                amapLocationClient.setLocationOption(LocationRecordManager.option);
                LocationRecordManager.client = amapLocationClient;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logs.withTag("AmapLocationUtils").log(4, "stopLocationRecord");
        AMapLocationClient client = LocationRecordManager.client;
        if (client != null) {
            client.unRegisterLocationListener(LocationRecordManager.listener);
        }
        AMapLocationClient client2 = LocationRecordManager.client;
        if (client2 != null) {
            client2.stopLocation();
            client2.onDestroy();
        }
        // Both statics are nulled so the next onCreate builds a new option and client instead of
        // reusing a destroyed one.
        LocationRecordManager.client = null;
        LocationRecordManager.option = null;
        // Locations still waiting for a heartbeat are discarded, and clearing the flag lets the
        // next onStartCommand start locating again.
        DriverManager.INSTANCE.getEventQueue().clear();
        DriverManager.INSTANCE.setLocationReporting(false);
        stopForeground(1);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int startId) {
        Logs.withTag(this.tag).log(3, "onStartCommand");
        startForegroundNotification(this.updateIntervalSeconds, this.channelName, (String) this.channelNameValue.getValue());
        // Repeated start commands call startLocation only once while the flag is set.
        if (!DriverManager.INSTANCE.isLocationReporting()) {
            Logs.withTag("AmapLocationUtils").log(3, "startLocationRecord");
            try {
                AMapLocationClient client = LocationRecordManager.client;
                if (client != null) {
                    client.startLocation();
                }
                DriverManager.INSTANCE.setLocationReporting(true);
            } catch (Exception e) {
                Logs.logDebug("startLocationRecord exception ");
            }
        }
        // 1 is START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForeground(1);
        stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // Rethrows checked exceptions (e.g. from the AMap client) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
