// Stand-in for AMap's map view (com.amap.api.maps.MapView): the real one renders with AMap's native
// library, which does not run here. This plain view holds the map object (see AMap) and keeps its
// camera across a saved instance state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;

public class MapView extends FrameLayout {

    private static final String CAMERA = "com.amap.api.maps.camera";

    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState == null ? null : savedInstanceState.getParcelable(CAMERA);
        if (camera != null) {
            getMap().setCamera(camera);
        }
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(CAMERA, map.getCameraPosition());
        }
    }

    public final void onDestroy() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }
}
