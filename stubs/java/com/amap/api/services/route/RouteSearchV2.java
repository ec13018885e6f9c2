// Stand-in for AMap's route search (com.amap.api.services.route.RouteSearchV2): the real one asks
// AMap's servers. This one plans a drive route as straight segments from the start through the
// passed-by points to the end (great-circle length, duration at a fixed 36 km/h) and answers the
// listener on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteSearchV2 {

    static final float SPEED = 10f; // metres a second

    public interface OnRouteSearchListener {
        void onDriveRouteSearched(DriveRouteResultV2 result, int errorCode);

        void onWalkRouteSearched(WalkRouteResultV2 result, int errorCode);

        void onRideRouteSearched(RideRouteResultV2 result, int errorCode);

        void onBusRouteSearched(BusRouteResultV2 result, int errorCode);
    }

    /**
     * Only DEFAULT exists here; the real enum offers further strategies.
     */
    public enum DrivingStrategy {
        DEFAULT
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;
        private int showFields;

        /**
         * The strategy, avoid polygons and avoid road are dropped, so they never change the route,
         * unlike the real search.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, DrivingStrategy mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public int getShowFields() {
            return showFields;
        }

        /**
         * The value is stored but never read: every result carries polyline and cost whatever
         * fields are asked for, whereas the real search returns only the requested ones.
         */
        public void setShowFields(int showFields) {
            this.showFields = showFields;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearchV2(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        DriveRouteResultV2 result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (fromAndTo != null && fromAndTo.getFrom() != null && fromAndTo.getTo() != null) {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(fromAndTo.getFrom());
            if (query.getPassedByPoints() != null) {
                points.addAll(query.getPassedByPoints());
            }
            points.add(fromAndTo.getTo());
            float distance = 0;
            List<DriveStepV2> steps = new ArrayList<>();
            for (int i = 0; i + 1 < points.size(); i++) {
                LatLonPoint a = points.get(i);
                LatLonPoint b = points.get(i + 1);
                distance += AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                        new LatLng(b.getLatitude(), b.getLongitude()));
                DriveStepV2 step = new DriveStepV2();
                step.setPolyline(Arrays.asList(a, b));
                steps.add(step);
            }
            DrivePathV2 path = new DrivePathV2();
            path.setPolyline(points);
            path.setSteps(steps);
            path.setDistance(distance);
            path.setDuration(Math.round(distance / SPEED));
            Cost cost = new Cost();
            cost.setDuration(path.getDuration());
            path.setCost(cost);
            result = new DriveRouteResultV2();
            result.setStartPos(fromAndTo.getFrom());
            result.setTargetPos(fromAndTo.getTo());
            result.setPaths(new ArrayList<>(Arrays.asList(path)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        DriveRouteResultV2 answer = result;
        int answerCode = code;
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(answer, answerCode);
            }
        });
    }
}
