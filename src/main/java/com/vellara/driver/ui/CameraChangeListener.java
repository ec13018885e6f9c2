/*
 * Passes the map centre to the heat-map screen's drop-off update each time a camera move ends,
 * logging the position first.
 */
package com.vellara.driver.ui;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import app.logging.Logs;

/**
 * 相机移动结束后，把新的中心点交给 {@code HeatMapActivity::pushLocation}。
 */
public final class CameraChangeListener implements AMap.OnCameraChangeListener {

    public final HeatMapActivity activity;

    public CameraChangeListener(HeatMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty so the drop-off updates once the gesture or animation settles, not on every frame
     * of the move.
     */
    @Override
    public final void onCameraChange(CameraPosition p) {
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        HeatMapActivity host = activity;
        Logs.withTag(host.getTag()).log(3, "onCameraChangeFinish======>" + cameraPosition);
        // A null position or null target is skipped rather than passed on as a drop-off location.
        if (cameraPosition != null) {
            LatLng center = cameraPosition.target;
            if (center != null) {
                host.updateDropoffLocation(center);
            }
        }
    }
}
