// Stand-in for the Google Navigation SDK's NavigationApi (the Navigation SDK is not served here):
// hands out the one Navigator. getNavigator asks for the navigation terms once (a dialog; the
// answer is kept in shared preferences) and needs a location permission; it reports
// TERMS_NOT_ACCEPTED or LOCATION_PERMISSION_MISSING otherwise. Google's key check and the
// foreground navigation notification are not reproduced (no Google servers here).
package com.google.android.libraries.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

public final class NavigationApi {

    public static final int NOT_AUTHORIZED = 1;
    public static final int TERMS_NOT_ACCEPTED = 2;
    public static final int NETWORK_ERROR = 3;
    public static final int LOCATION_PERMISSION_MISSING = 4;

    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);

        void onError(int errorCode);
    }

    private static final String PREFS = "navigation_sdk_terms";
    private static final String KEY_ACCEPTED = "accepted";
    private static Navigator navigator;
    private static Integer foregroundNotificationId;

    private NavigationApi() {
    }

    public static void getNavigator(Activity activity, NavigatorListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!hasLocationPermission(activity)) {
            handler.post(() -> listener.onError(LOCATION_PERMISSION_MISSING));
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            handler.post(() -> listener.onNavigatorReady(navigator(activity)));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Navigation terms")
                .setMessage("Navigation guidance is for reference only. Follow the road and traffic rules.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                    listener.onNavigatorReady(navigator(activity));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onError(TERMS_NOT_ACCEPTED))
                .show();
    }

    /** Keeps the notification id the foreground navigation notification would use. */
    public static void initForegroundServiceManagerProvider(Application application, Integer notificationId,
            Object notificationContentProvider) {
        foregroundNotificationId = notificationId;
    }

    public static void clearForegroundServiceManager() {
        foregroundNotificationId = null;
    }

    static synchronized Navigator navigator(Context context) {
        if (navigator == null) {
            navigator = new Navigator(context);
        }
        return navigator;
    }

    static synchronized void release(Navigator released) {
        if (navigator == released) {
            navigator = null;
        }
    }

    static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
