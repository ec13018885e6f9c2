// Stand-in for the Google Navigation SDK's Navigator (the Navigation SDK is not served here; it is a
// navigation engine). It plans a straight route from the device's position (the last known fix of
// the platform LocationManager, or the Simulator's user location) to the destination, at an
// average driving speed of AVERAGE_SPEED_MPS, and tells its listeners on the main looper: route
// changed when a route is set, remaining time or distance on each move, arrival when the user
// reaches the destination while guidance runs. Only the Simulator moves the user here.
package com.google.android.libraries.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Navigator {

    public static final float AVERAGE_SPEED_MPS = 11.1f;

    public enum RouteStatus {
        OK, NO_ROUTE_FOUND, LOCATION_UNKNOWN, ROUTE_CANCELED, WAYPOINT_ERROR
    }

    public interface ArrivalListener {
        void onArrival(ArrivalEvent arrivalEvent);
    }

    public interface RouteChangedListener {
        void onRouteChanged();
    }

    public interface RemainingTimeOrDistanceChangedListener {
        void onRemainingTimeOrDistanceChanged();
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<ArrivalListener> arrivalListeners = new ArrayList<>();
    private final List<RouteChangedListener> routeChangedListeners = new ArrayList<>();
    private final List<RemainingTimeOrDistanceChangedListener> remainingListeners = new ArrayList<>();
    private final Simulator simulator = new Simulator(this);
    private LatLng userLocation;
    private Waypoint destination;
    private boolean guidanceRunning;

    Navigator(Context context) {
        this.context = context.getApplicationContext();
    }

    public ListenableResultFuture<RouteStatus> setDestination(Waypoint waypoint, RoutingOptions options) {
        ListenableResultFuture<RouteStatus> future = new ListenableResultFuture<>();
        LatLng origin = currentLocation();
        RouteStatus status;
        if (waypoint == null) {
            status = RouteStatus.WAYPOINT_ERROR;
        } else if (origin == null) {
            status = RouteStatus.LOCATION_UNKNOWN;
        } else {
            status = RouteStatus.OK;
            destination = waypoint;
            userLocation = origin;
        }
        handler.post(() -> {
            future.complete(status);
            if (status == RouteStatus.OK) {
                for (RouteChangedListener listener : new ArrayList<>(routeChangedListeners)) {
                    listener.onRouteChanged();
                }
                notifyRemaining();
            }
        });
        return future;
    }

    public void clearDestinations() {
        destination = null;
        simulator.pause();
        guidanceRunning = false;
    }

    public void startGuidance() {
        guidanceRunning = destination != null;
    }

    public void stopGuidance() {
        guidanceRunning = false;
    }

    public boolean isGuidanceRunning() {
        return guidanceRunning;
    }

    public Simulator getSimulator() {
        return simulator;
    }

    /** What is left of the route; zero without one. */
    public TimeAndDistance getCurrentTimeAndDistance() {
        if (destination == null || userLocation == null) {
            return new TimeAndDistance(0, 0);
        }
        int meters = Math.round(distance(userLocation, destination.getPosition()));
        return new TimeAndDistance(Math.round(meters / AVERAGE_SPEED_MPS), meters);
    }

    public void addArrivalListener(ArrivalListener listener) {
        arrivalListeners.add(listener);
    }

    public void removeArrivalListener(ArrivalListener listener) {
        arrivalListeners.remove(listener);
    }

    public void addRouteChangedListener(RouteChangedListener listener) {
        routeChangedListeners.add(listener);
    }

    public void removeRouteChangedListener(RouteChangedListener listener) {
        routeChangedListeners.remove(listener);
    }

    public void addRemainingTimeOrDistanceChangedListener(int timeChangeThresholdSeconds, int distanceChangeThresholdMeters,
            RemainingTimeOrDistanceChangedListener listener) {
        remainingListeners.add(listener);
    }

    public void removeRemainingTimeOrDistanceChangedListener(RemainingTimeOrDistanceChangedListener listener) {
        remainingListeners.remove(listener);
    }

    /** Ends this navigator: guidance, simulation, destination and listeners. */
    public void cleanup() {
        clearDestinations();
        arrivalListeners.clear();
        routeChangedListeners.clear();
        remainingListeners.clear();
        NavigationApi.release(this);
    }

    Waypoint getDestination() {
        return destination;
    }

    LatLng getUserLocation() {
        return userLocation;
    }

    void setUserLocation(LatLng location) {
        userLocation = location;
    }

    /** Moves the user; reports the remaining route, and arrival when the destination is reached. */
    void moveUser(LatLng location) {
        userLocation = location;
        notifyRemaining();
        if (destination != null && guidanceRunning && distance(location, destination.getPosition()) < 1f) {
            ArrivalEvent event = new ArrivalEvent(destination, true);
            guidanceRunning = false;
            for (ArrivalListener listener : new ArrayList<>(arrivalListeners)) {
                listener.onArrival(event);
            }
        }
    }

    private void notifyRemaining() {
        for (RemainingTimeOrDistanceChangedListener listener : new ArrayList<>(remainingListeners)) {
            listener.onRemainingTimeOrDistanceChanged();
        }
    }

    @SuppressLint("MissingPermission")
    private LatLng currentLocation() {
        if (userLocation != null && simulator.hasUserLocation()) {
            return userLocation;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null && NavigationApi.hasLocationPermission(context)) {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return best == null ? null : new LatLng(best.getLatitude(), best.getLongitude());
    }

    static float distance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
