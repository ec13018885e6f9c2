// Stand-in for AMap's navigator (com.amap.api.navi.AMapNavi): the real one plans routes on AMap's
// servers and guides with its native engine and the device GPS, none of which exists here. This one
// plans a drive route as straight segments through the given points (great-circle length, duration
// at a fixed 36 km/h). In GPS navigation it follows the fixes fed to the location client
// (AMapLocationClient.feed); in emulator navigation it drives the route by itself at the emulator
// speed, one step a second. It reports through the AMapNaviListener calls, on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviTTSType;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.enums.PathPlanningErrCode;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    static final float SPEED = 10f; // metres a second
    static final float ARRIVE_RADIUS = 50f; // metres

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClient gps;
    private NaviLatLng position;
    private Path path;
    private int pathCount;
    private int naviType = NaviType.NONE;
    private int emulatorSpeed = 60; // km/h
    private int emulatorTarget;

    /**
     * Each run advances emulatorSpeed / 3.6 metres, one second's travel (about 16.7 m at 60 km/h),
     * passing any route points within that reach in a straight line. It then reports the new place
     * and, while still emulating, posts itself again a second later. The real emulator follows the
     * planned roads instead.
     */
    private final Runnable emulatorStep = new Runnable() {
        @Override
        public void run() {
            double step = emulatorSpeed / 3.6;
            double lat = position.getLatitude();
            double lng = position.getLongitude();
            while (step > 0 && emulatorTarget < path.coords.size()) {
                NaviLatLng target = path.coords.get(emulatorTarget);
                double d = distance(new NaviLatLng(lat, lng), target);
                if (d <= step) {
                    lat = target.getLatitude();
                    lng = target.getLongitude();
                    step -= d;
                    emulatorTarget++;
                } else {
                    lat += (target.getLatitude() - lat) * step / d;
                    lng += (target.getLongitude() - lng) * step / d;
                    step = 0;
                }
            }
            moveTo(new NaviLatLng(lat, lng), (float) (emulatorSpeed / 3.6));
            if (naviType == NaviType.EMULATOR) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onInitNaviSuccess();
            }
        });
    }

    /**
     * Here it never throws, though it declares AMapException as the real method does.
     */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.stopGPS();
            instance.handler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // The engine is ready at once here; a new listener hears so, as it would once the
            // real engine had started.
            handler.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean startGPS() {
        if (gps == null) {
            try {
                gps = new AMapLocationClient(context);
            } catch (Exception e) {
                return false;
            }
            gps.setLocationListener(fix -> {
                if (naviType != NaviType.EMULATOR) {
                    moveTo(new NaviLatLng(fix.getLatitude(), fix.getLongitude()), fix.getSpeed());
                }
            });
            gps.startLocation();
        }
        return true;
    }

    public boolean stopGPS() {
        if (gps != null) {
            gps.stopLocation();
            gps = null;
        }
        return true;
    }

    // Voice, network and car settings only shape the real engine's guidance.
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
    }

    public void setConnectionTimeout(int timeout) {
    }

    public void setSoTimeout(int timeout) {
    }

    public void setListenToVoiceDuringCall(boolean listen) {
    }

    public void startSpeak() {
    }

    public void stopSpeak() {
    }

    public void setCarInfo(AMapCarInfo carInfo) {
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorSpeed = speed;
    }

    /** Without a start the route starts at the last GPS fix. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : position;
        NaviLatLng end = to != null && !to.isEmpty() ? to.get(0) : null;
        int error = start == null ? PathPlanningErrCode.ERROR_STARTPOINT : end == null ? PathPlanningErrCode.ERROR_ENDPOINT : 0;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(end);
        handler.post(() -> {
            AMapCalcRouteResult result = new AMapCalcRouteResult();
            if (error != 0) {
                result.setErrorCode(error);
                result.setErrorDetail(error == PathPlanningErrCode.ERROR_STARTPOINT ? "no start point" : "no end point");
                for (AMapNaviListener listener : listeners) {
                    listener.onCalculateRouteFailure(result);
                }
                return;
            }
            path = new Path(++pathCount, points);
            result.setRouteid(new int[]{pathCount});
            for (AMapNaviListener listener : listeners) {
                listener.onCalculateRouteSuccess(result);
            }
        });
        return true;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return calculateDriveRoute(null, to, wayPoints, strategy);
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /**
     * Only the last planned path is returned, under its id, whereas the real navigator can hold
     * several alternative routes.
     */
    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
        if (path != null) {
            paths.put((int) path.getPathid(), path);
        }
        return paths;
    }

    public boolean startNavi(int type) {
        if (path == null || (type != NaviType.GPS && type != NaviType.EMULATOR)) {
            return false;
        }
        handler.removeCallbacks(emulatorStep);
        naviType = type;
        Path started = path;
        handler.post(() -> {
            for (AMapNaviListener listener : listeners) {
                listener.onStartNavi(type);
                listener.onGetNavigationText(NaviTTSType.NAVI_START_TEXT, "Route " + started.getAllLength()
                        + " m, about " + Math.round(started.getAllTime() / 60f) + " min");
            }
        });
        if (type == NaviType.EMULATOR) {
            position = started.coords.get(0);
            emulatorTarget = 1;
            handler.postDelayed(emulatorStep, 1000);
        } else if (position != null) {
            handler.post(() -> moveTo(position, 0f));
        }
        return true;
    }

    public void stopNavi() {
        naviType = NaviType.NONE;
        handler.removeCallbacks(emulatorStep);
    }

    private void moveTo(NaviLatLng point, float speed) {
        position = point;
        AMapNaviLocation location = new AMapNaviLocation();
        location.setCoord(point);
        location.setSpeed(speed * 3.6f);
        location.setTime(System.currentTimeMillis());
        for (AMapNaviListener listener : listeners) {
            listener.onLocationChange(location);
        }
        if (naviType == NaviType.NONE || path == null) {
            return;
        }
        List<NaviLatLng> coords = path.coords;
        // The route point nearest the position (after the start) is taken as the next to reach.
        int next = 1;
        for (int i = 2; i < coords.size(); i++) {
            if (distance(point, coords.get(i)) < distance(point, coords.get(next))) {
                next = i;
            }
        }
        double remaining = distance(point, coords.get(next));
        for (int i = next; i + 1 < coords.size(); i++) {
            remaining += distance(coords.get(i), coords.get(i + 1));
        }
        NaviInfo info = new NaviInfo();
        info.setPathId(path.getPathid());
        info.setNaviType(naviType);
        info.setCurrentSpeed(Math.round(speed * 3.6f));
        info.setPathRetainDistance((int) Math.round(remaining));
        // Time left assumes the fixed 36 km/h, not the current speed: 900 m left gives 90 s.
        info.setPathRetainTime(Math.round((float) remaining / SPEED));
        for (AMapNaviListener listener : listeners) {
            listener.onNaviInfoUpdate(info);
        }
        // Arrival counts from within 50 m, straight-line, of the last route point, and navigation
        // stops before listeners hear of it.
        if (distance(point, coords.get(coords.size() - 1)) <= ARRIVE_RADIUS) {
            int type = naviType;
            stopNavi();
            for (AMapNaviListener listener : listeners) {
                listener.onGetNavigationText(NaviTTSType.NAVI_END_TEXT, "Arrived");
                listener.onArriveDestination();
                if (type == NaviType.EMULATOR) {
                    listener.onEndEmulatorNavi();
                }
            }
        }
    }

    static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** A planned route: the given points joined by straight segments. */
    static final class Path extends AMapNaviPath {
        final long id;
        final List<NaviLatLng> coords;
        final int length;

        Path(long id, List<NaviLatLng> coords) {
            this.id = id;
            this.coords = coords;
            double sum = 0;
            for (int i = 0; i + 1 < coords.size(); i++) {
                sum += distance(coords.get(i), coords.get(i + 1));
            }
            length = (int) Math.round(sum);
        }

        @Override
        public long getPathid() {
            return id;
        }

        @Override
        public List<NaviLatLng> getCoordList() {
            return coords;
        }

        @Override
        public int getAllLength() {
            return length;
        }

        @Override
        public int getAllTime() {
            return Math.round(length / SPEED);
        }
    }
}
