// Stand-in for the Google Navigation SDK's Simulator (the Navigation SDK is not served here): sets
// the user's position by hand, or drives it along the current route in STEPS steps, one per
// STEP_MILLIS on the main looper, so the navigator reports progress and arrival.
package com.google.android.libraries.navigation;

import com.google.android.gms.maps.model.LatLng;

public class Simulator {

    public static final int STEPS = 30;
    public static final long STEP_MILLIS = 1000;

    private final Navigator navigator;
    private boolean userLocationSet;
    private boolean paused;
    private Runnable nextStep;

    Simulator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void setUserLocation(LatLng location) {
        userLocationSet = true;
        navigator.setUserLocation(location);
    }

    public void unsetUserLocation() {
        userLocationSet = false;
        pause();
    }

    public void simulateLocationsAlongExistingRoute() {
        Waypoint destination = navigator.getDestination();
        LatLng start = navigator.getUserLocation();
        if (destination == null || start == null) {
            return;
        }
        pause();
        paused = false;
        userLocationSet = true;
        LatLng end = destination.getPosition();
        step(start, end, 1);
    }

    private void step(LatLng start, LatLng end, int index) {
        nextStep = () -> {
            if (paused) {
                return;
            }
            double fraction = (double) index / STEPS;
            LatLng position = index >= STEPS ? end : new LatLng(start.latitude + (end.latitude - start.latitude) * fraction,
                    start.longitude + (end.longitude - start.longitude) * fraction);
            navigator.moveUser(position);
            if (index < STEPS) {
                step(start, end, index + 1);
            }
        };
        navigator.handler.postDelayed(nextStep, STEP_MILLIS);
    }

    public void pause() {
        paused = true;
        if (nextStep != null) {
            navigator.handler.removeCallbacks(nextStep);
            nextStep = null;
        }
    }

    boolean hasUserLocation() {
        return userLocationSet;
    }
}
