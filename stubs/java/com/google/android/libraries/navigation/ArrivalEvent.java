// Stand-in for the Google Navigation SDK's ArrivalEvent (the Navigation SDK is not served here): the
// waypoint reached.
package com.google.android.libraries.navigation;

public class ArrivalEvent {

    private final Waypoint waypoint;
    private final boolean finalDestination;

    public ArrivalEvent(Waypoint waypoint, boolean finalDestination) {
        this.waypoint = waypoint;
        this.finalDestination = finalDestination;
    }

    public Waypoint getWaypoint() {
        return waypoint;
    }

    public boolean isFinalDestination() {
        return finalDestination;
    }
}
