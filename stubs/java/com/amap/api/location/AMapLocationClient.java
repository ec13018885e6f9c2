// Stand-in for AMap's location client (com.amap.api:location): the real one needs a GPS device and
// AMap's network-location servers, neither of which exists here. It delivers the fixes that a run
// feeds in through feed(...) to the listeners of every started client, on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    private static final List<AMapLocationClient> started = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();

    public AMapLocationClient(Context context) throws Exception {
    }

    /** The option only tunes how the real SDK gathers fixes; here every fed fix is delivered. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        if (!started.contains(this)) {
            started.add(this);
        }
    }

    public void stopLocation() {
        started.remove(this);
    }

    /** The client is done with: it stops and drops its listeners. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    /** The device reports a fix: each started client hands it to its listeners on the main looper. */
    public static void feed(AMapLocation fix) {
        for (AMapLocationClient client : started) {
            client.handler.post(() -> {
                if (started.contains(client)) {
                    for (AMapLocationListener listener : client.listeners) {
                        listener.onLocationChanged(fix);
                    }
                }
            });
        }
    }

    /** A GPS fix at the given point, taken now. */
    public static void feed(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        feed(fix);
    }
}
