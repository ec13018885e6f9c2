// Stand-in for AMap's map object (com.amap.api.maps.AMap): the real one draws through AMap's native
// renderer, which does not run here. This one keeps what the app gives it (camera, markers,
// overlays, settings, listeners) and calls the listeners as the real map does: loaded once its view
// is attached, camera change after each move, my location with each fix of the location client.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.HeatMapGridLayer;
import com.amap.api.maps.model.HeatMapGridLayerOptions;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private int overlayCount;
    // The SDK's own starting view: central Beijing at zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.924, 116.398), 10f, 0f, 0f);
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient locationClient;
    private Location myLocation;

    public AMap(View view) {
        this.view = view;
        try {
            // Gives BitmapDescriptorFactory its context, as the real map does.
            MapsInitializer.initialize(view.getContext());
        } catch (Exception ignored) {
        }
        // Runs once the view is attached to a window, as the first frame would.
        view.post(() -> {
            if (loadedListener != null) {
                loadedListener.onMapLoaded();
            }
        });
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        AbstractCameraUpdateMessage message = update.getCameraUpdateFactoryDelegate();
        LatLngBounds bounds = message.bounds;
        CameraPosition position = message.cameraPosition;
        if (bounds != null) {
            // Centred on the bounds; the zoom that fits them depends on the drawn view, so it stays.
            LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            setCamera(new CameraPosition(centre, camera.zoom, camera.tilt, camera.bearing));
        } else if (position != null && position.target != null) {
            setCamera(new CameraPosition(position.target,
                    Float.isNaN(position.zoom) ? camera.zoom : position.zoom,
                    Float.isNaN(position.tilt) ? camera.tilt : position.tilt,
                    Float.isNaN(position.bearing) ? camera.bearing : position.bearing));
        }
    }

    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void setCamera(CameraPosition position) {
        camera = position;
        handler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
        });
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public final List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    // Polygons, polylines and heat layers are AMap's own classes, holding the options they are
    // given; with nothing to draw them they need no layer, and their remove/destroy have nothing to undo.
    public final Polygon addPolygon(PolygonOptions options) {
        return new Polygon(null, options, "Polygon" + (++overlayCount));
    }

    public final Polyline addPolyline(PolylineOptions options) {
        return new Polyline(null, options, "Polyline" + (++overlayCount));
    }

    public final HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
        return new HeatMapLayer(null, options, "HeatMapLayer" + (++overlayCount));
    }

    public final HeatMapGridLayer addHeatMapGridLayer(HeatMapGridLayerOptions options) {
        return new HeatMapGridLayer(null, options, "HeatMapGridLayer" + (++overlayCount));
    }

    public final void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
    }

    /** Info windows are drawn by the native renderer; a marker here only records that its window shows. */
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public final void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public final MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** While on, each fix of the location client becomes the map's location and reaches the listener. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled && locationClient == null) {
            try {
                locationClient = new AMapLocationClient(view.getContext());
            } catch (Exception e) {
                return;
            }
            locationClient.setLocationListener(fix -> {
                myLocation = fix;
                if (myLocationListener != null) {
                    myLocationListener.onMyLocationChange(fix);
                }
            });
            locationClient.startLocation();
        } else if (!enabled && locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    public final boolean isMyLocationEnabled() {
        return locationClient != null;
    }

    public final Location getMyLocation() {
        return myLocation;
    }
}
