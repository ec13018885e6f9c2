// Stand-in for AMap's map UI settings (com.amap.api.maps.UiSettings): the real one hands them to
// AMap's native renderer, which does not run here. This one keeps those the app reads back.
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;
    private int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;

    // The scale bar, compass and logo margin only change what the native renderer draws.
    public final void setScaleControlsEnabled(boolean enabled) {
    }

    public final void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public final boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public final void setCompassEnabled(boolean enabled) {
    }

    public final void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public final boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public final void setLogoPosition(int position) {
        logoPosition = position;
    }

    public final int getLogoPosition() {
        return logoPosition;
    }

    public final void setLogoBottomMargin(int margin) {
    }
}
