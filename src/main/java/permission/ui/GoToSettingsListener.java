package permission.ui;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

/**
 * Positive button of the go-to-settings dialog. requestPermissions holds the permissions still
 * denied; allPermissions is the full original set, which goes to the follow-up request callback.
 */
public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final List<String> allPermissions;
    public final List<String> requestPermissions;
    public final OnPermissionCallback callback;
    public final PermissionInterceptor interceptor;
    public final Activity activity;

    public GoToSettingsListener(PermissionInterceptor interceptor, Activity activity, List<String> requestPermissions, OnPermissionCallback callback, List<String> allPermissions) {
        this.interceptor = interceptor;
        this.activity = activity;
        this.requestPermissions = requestPermissions;
        this.callback = callback;
        this.allPermissions = allPermissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismiss first so the dialog is gone before a settings page or request fragment takes
        // over.
        dialogInterface.dismiss();
        List<String> arrayList = this.allPermissions;
        Activity activity = this.activity;
        OnPermissionCallback callback = this.callback;
        PermissionInterceptor interceptor = this.interceptor;
        // Told on return from the settings page: all granted reports the full set, otherwise the
        // settings dialog comes back with what is still denied.
        OnPermissionPageCallback requestCallback = new OnPermissionPageCallback() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onGranted(arrayList, true);
                }
            }

            @Override
            public void onDenied() {
                interceptor.showGoToSettingsDialog(activity, arrayList, XXPermissions.getDenied(activity, arrayList), callback);
            }
        };

        // With an empty denied list nothing can be asked for at runtime, so only the app's
        // settings page opens; otherwise the denied permissions' settings page opens and reports
        // back through requestCallback.
        XXPermissions.startPermissionActivity(activity, this.requestPermissions, requestCallback);
    }
}
