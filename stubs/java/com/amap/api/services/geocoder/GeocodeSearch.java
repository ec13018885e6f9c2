// Stand-in for AMap's geocoding (com.amap.api.services.geocoder.GeocodeSearch): the real one asks
// AMap's servers. This one answers a reverse geocode with a plain address built from the point: its
// coordinates, and as city the half-degree cell it lies in. It answers on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public final class GeocodeSearch {

    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress(String.format(Locale.US, "%.6f, %.6f", point.getLatitude(), point.getLongitude()));
        String cell = String.format(Locale.US, "%d:%d",
                (int) Math.floor(point.getLatitude() * 2), (int) Math.floor(point.getLongitude() * 2));
        address.setCity(cell);
        address.setCityCode(cell);
        RegeocodeResult result = new RegeocodeResult(query, address);
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
