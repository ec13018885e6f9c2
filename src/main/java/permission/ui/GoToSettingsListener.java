package permission.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.ui.binding.ModuleDelegate;

import permissions.PermissionCallback;
import permissions.PermissionRequestFragment;
import permissions.PermissionSettings;

/**
 * Positive button of the go-to-settings dialog. requestPermissions holds the permissions still
 * denied; allPermissions is the full original set, which goes to the follow-up request callback.
 */
public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final ArrayList allPermissions;
    public final ArrayList requestPermissions;
    public final PermissionCallback callback;
    public final PermissionInterceptor interceptor;
    public final Activity activity;

    public GoToSettingsListener(PermissionInterceptor interceptor, Activity activity, ArrayList requestPermissions, PermissionCallback callback, ArrayList allPermissions) {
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
        ArrayList arrayList = this.allPermissions;
        Activity activity = this.activity;
        PermissionCallback callback = this.callback;
        // Built up front but used only by the fragment path below. The settings path never invokes
        // it.
        request.PermissionRequest2 requestCallback = new request.PermissionRequest2(this.interceptor, activity, arrayList, callback);

        // With an empty denied list there is nothing to request at runtime.
        if (this.requestPermissions.isEmpty()) {
            // Nothing left that can be requested at runtime, so open the settings page instead
            Intent intent = PermissionSettings.getSettingsIntent(this.activity, null);
            PermissionSettings.startActivity(new ModuleDelegate(this.activity, 12), intent);
            return;
        }
        Activity activity2 = this.activity;
        ArrayList arrayList2 = this.requestPermissions;

        // This headless fragment carries the list in its arguments. It is retained across
        // configuration changes, so a pending request survives rotation.
        PermissionRequestFragment fragment = new PermissionRequestFragment(0);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("request_permissions", arrayList2);
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragment.requestFlag = true;
        fragment.callback = requestCallback;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. With no manager, nothing is requested and the callback is never called.
        FragmentManager supportFragmentManager = activity2.getFragmentManager();
        if (supportFragmentManager != null)
            supportFragmentManager.beginTransaction().add(fragment, fragment.toString()).commitAllowingStateLoss();
    }
}
