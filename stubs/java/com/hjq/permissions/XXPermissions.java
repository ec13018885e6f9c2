// Stand-in for XXPermissions (com.github.getActivity:XXPermissions is not served here): a builder
// that asks the platform for runtime permissions (and the overlay permission through its settings
// page) and reports the outcome to an OnPermissionCallback through an IPermissionInterceptor.
// Checks use ContextCompat.checkSelfPermission and Settings.canDrawOverlays, so under Robolectric
// ShadowApplication.grantPermissions / ShadowSettings.setCanDrawOverlays decide them.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** Whether a request is checked against the manifest first; the app turns it off at start. */
    public static boolean checkMode = true;

    public static void setCheckMode(boolean check) {
        checkMode = check;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Reports at once when everything is already granted; otherwise the interceptor launches the
     * request. The context must be (or wrap) an activity.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an Activity to request permissions");
        }
        IPermissionInterceptor interceptor = this.interceptor != null ? this.interceptor : new IPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            interceptor.grantedPermissionRequest(activity, all, all, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, all, callback);
    }

    /**
     * Opens the app's settings page for the given permissions: for a result (request code 1025)
     * when the context is or wraps an activity, else as a new task.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, 1025);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the settings page for the denied permissions and tells the callback on return; with
     * none denied, only the app's settings page opens.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions,
            OnPermissionPageCallback callback) {
        if (permissions.isEmpty()) {
            startPermissionActivity(activity, permissions);
            return;
        }
        PermissionPageFragment.launch(activity, permissions, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        List<String> all = new ArrayList<>();
        for (String[] group : permissions) {
            all.addAll(Arrays.asList(group));
        }
        return isGranted(context, all);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    /** The permissions of the list that are not granted now. */
    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Before Android 10 foreground location covers the background too.
            permission = Permission.ACCESS_FINE_LOCATION;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
