// Stand-in for AMap's trace correction (com.amap.api.trace.LBSTraceClient): the real one sends the
// points to AMap's servers to fit them to roads. This one returns the points it is given as the
// trace, with their great-circle length and the seconds spent at a standstill, on the main looper.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    static final float STANDSTILL = 5f; // metres between two points that count as not moving

    private static LBSTraceClient instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) throws Exception {
    }

    public static synchronized LBSTraceClient getInstance(Context context) throws Exception {
        if (instance == null) {
            instance = new LBSTraceClient(context);
        }
        return instance;
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordinateType, TraceListener listener) {
        List<LatLng> points = new ArrayList<>();
        float distance = 0;
        long waiting = 0;
        for (TraceLocation location : locations) {
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            if (!points.isEmpty()) {
                float step = AMapUtils.calculateLineDistance(points.get(points.size() - 1), point);
                distance += step;
                if (step < STANDSTILL) {
                    waiting += location.getTime() - locations.get(points.size() - 1).getTime();
                }
            }
            points.add(point);
        }
        int length = Math.round(distance);
        int waitingSeconds = (int) (waiting / 1000);
        handler.post(() -> {
            if (points.size() < 2) {
                listener.onRequestFailed(lineID, "too few trace points");
            } else {
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, length, waitingSeconds);
            }
        });
    }

    /** Drops pending results; the shared client is made anew on the next getInstance. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        synchronized (LBSTraceClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
