// Stand-in for the Google Navigation SDK's RoutingOptions (the Navigation SDK is not served here):
// how a route is chosen and travelled.
package com.google.android.libraries.navigation;

public class RoutingOptions {

    public static final int TRAVEL_MODE_DRIVING = 0;

    private int routingStrategy;
    private int travelMode = TRAVEL_MODE_DRIVING;

    public RoutingOptions routingStrategy(int strategy) {
        routingStrategy = strategy;
        return this;
    }

    public RoutingOptions travelMode(int mode) {
        travelMode = mode;
        return this;
    }

    public int getTravelMode() {
        return travelMode;
    }
}
