// Stand-in for XXPermissions' request fragment (com.github.getActivity:XXPermissions is not served
// here): a headless fragment that asks the platform for the missing permissions in the order the
// system allows (the overlay settings page, then foreground runtime permissions, then background
// location on Android 11+), then hands the granted and denied parts to the interceptor and leaves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private final List<String> allPermissions;
    private final IPermissionInterceptor interceptor;
    private final OnPermissionCallback callback;
    private final List<String> asked = new ArrayList<>();
    private boolean started;
    private int step;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> next());
    private final ActivityResultLauncher<String[]> runtimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> next());

    public PermissionFragment() {
        this(new ArrayList<>(), new IPermissionInterceptor() { }, null);
    }

    private PermissionFragment(List<String> allPermissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        this.allPermissions = allPermissions;
        this.interceptor = interceptor;
        this.callback = callback;
    }

    /** Adds the fragment to the activity (a FragmentActivity), which starts the request. */
    public static void launch(Activity activity, List<String> permissions, IPermissionInterceptor interceptor,
            OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment(new ArrayList<>(permissions), interceptor, callback);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!started) {
            started = true;
            next();
        }
    }

    /** Asks for the next group still missing, or reports when none can be asked for any more. */
    private void next() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        while (step < 3) {
            int current = step++;
            List<String> group = group(activity, current);
            if (group.isEmpty()) {
                continue;
            }
            asked.addAll(group);
            if (current == 0) {
                settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } else {
                runtimeLauncher.launch(group.toArray(new String[0]));
            }
            return;
        }
        finish(activity);
    }

    /** Group 0: overlay; 1: runtime (with background location before Android 11); 2: background location. */
    private List<String> group(Activity activity, int index) {
        boolean separateBackground = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        List<String> group = new ArrayList<>();
        for (String permission : XXPermissions.getDenied(activity, allPermissions)) {
            boolean overlay = Permission.SYSTEM_ALERT_WINDOW.equals(permission);
            boolean background = Permission.ACCESS_BACKGROUND_LOCATION.equals(permission) && separateBackground;
            int belongs = overlay ? 0 : background ? 2 : 1;
            if (belongs == index) {
                group.add(permission);
            }
        }
        if (index == 2 && !group.isEmpty()
                && !XXPermissions.isGranted(activity, Permission.ACCESS_FINE_LOCATION)
                && !XXPermissions.isGranted(activity, Permission.ACCESS_COARSE_LOCATION)) {
            // Background location can only be asked for once foreground location is granted.
            group.clear();
        }
        return group;
    }

    private void finish(Activity activity) {
        List<String> denied = XXPermissions.getDenied(activity, allPermissions);
        List<String> granted = new ArrayList<>(allPermissions);
        granted.removeAll(denied);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean doNotAskAgain = true;
            for (String permission : denied) {
                if (Permission.SYSTEM_ALERT_WINDOW.equals(permission) || !asked.contains(permission)
                        || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = false;
                }
            }
            interceptor.deniedPermissionRequest(activity, allPermissions, denied, doNotAskAgain, callback);
        }
    }
}
