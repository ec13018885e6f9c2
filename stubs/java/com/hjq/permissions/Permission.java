// Stand-in for XXPermissions' Permission names (com.github.getActivity:XXPermissions is not served
// here): the platform permission strings the app asks for.
package com.hjq.permissions;

public final class Permission {

    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /** Special permission: granted on the system's overlay settings page, not by a runtime dialog. */
    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    private Permission() {
    }
}
