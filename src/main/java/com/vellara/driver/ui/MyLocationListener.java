/*
 * Reacts to the map's own-location updates for one of two screens, chosen by the type fixed at
 * construction. On the grab-order screen, it stores a location in the view model and flags pending
 * work only on the first fix or after a move of more than 10 m. On the heat-map screen, it logs
 * the fix, emits it to the driver-info flow and centres the camera once. The host is cast to that
 * screen's type on every call, so the type must match the activity passed in.
 */
package com.vellara.driver.ui;

import android.location.Location;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.vellara.driver.base.BaseDriverActivity;
import com.vellara.driver.bean.VellaraLatLng;

import app.logging.Logs;

/**
 * 定位变化监听：type 为 0 时作用于抢单页，其余作用于热力图页。
 */
public final class MyLocationListener implements AMap.OnMyLocationChangeListener {

    public final int type;
    public final BaseDriverActivity host;

    public MyLocationListener(BaseDriverActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        switch (type) {
            case 0: {
                GrabRealTimeOrderActivity activity = (GrabRealTimeOrderActivity) host;
                if (location == null) {
                    return;
                }
                // The first fix is stored as-is and always flags pending work, with no distance
                // check.
                if (activity.getViewModel().getCurrentLocation().getValue() == null) {
                    activity.getViewModel().getCurrentLocation().setValue(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                    activity.getViewModel().getPendingAction().setValue(Boolean.TRUE);
                } else {
                    float distance = AMapUtils.calculateLineDistance(new LatLng(((LatLonPoint) activity.getViewModel().getCurrentLocation().getValue()).getLatitude(), ((LatLonPoint) activity.getViewModel().getCurrentLocation().getValue()).getLongitude()), new LatLng(location.getLatitude(), location.getLongitude()));
                    // The stored point moves only when a mark is made, so distance is measured
                    // from the last marked fix.
                    // 位移超过 10 米才重新标记
                    if ((int) distance > 10) {
                        activity.getViewModel().getCurrentLocation().setValue(new LatLonPoint(location.getLatitude(), location.getLongitude()));
                        Log.d("GrabRealTimeOrderActivity", " checkDistance " + distance + " " + activity.getViewModel().getCurrentLocation().getValue());
                        activity.getViewModel().getPendingAction().setValue(Boolean.TRUE);
                    }
                }
                return;
            }
            default: {
                HeatMapActivity activity = (HeatMapActivity) host;
                Logs.withTag(activity.getTag()).log(3, "onMyLocationChange: " + location);
                if (location != null) {
                    // Emitted with 0 as the third value.
                    activity.getViewModel().getDriverInfo().tryEmit(new VellaraLatLng(location.getLatitude(), location.getLongitude(), 0.0F));
                    // The flag is cleared right after the move, so only the first non-null fix
                    // recentres the camera and later fixes only feed the flow; null fixes are
                    // logged but change nothing.
                    if (activity.getInitialCameraPending()) {
                        activity.moveCameraToDriver();
                        activity.setInitialCameraPending(false);
                    }
                }
                return;
            }
        }
    }
}
