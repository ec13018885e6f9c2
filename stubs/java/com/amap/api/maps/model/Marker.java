// Stand-in for AMap's marker (com.amap.api.maps.model.Marker): the real one lives in AMap's native
// renderer, which does not run here. This one keeps its options and its place on the map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> map;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.options = options;
        this.map = map;
    }

    public final LatLng getPosition() {
        return options.getPosition();
    }

    public final MarkerOptions getOptions() {
        return options;
    }

    public final String getTitle() {
        return options.getTitle();
    }

    public final String getSnippet() {
        return options.getSnippet();
    }

    public final void showInfoWindow() {
        infoWindowShown = map.contains(this);
    }

    public final void hideInfoWindow() {
        infoWindowShown = false;
    }

    public final boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public final void remove() {
        infoWindowShown = false;
        map.remove(this);
    }
}
