// Stand-in for XXPermissions' settings-page fragment (com.github.getActivity:XXPermissions is not
// served here): a headless fragment that opens the app's settings page (the overlay page when only
// the overlay permission is asked for) and, on return, tells its callback whether every permission
// is granted now, then leaves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionPageFragment extends Fragment {

    private final List<String> permissions;
    private final OnPermissionPageCallback callback;
    private boolean started;

    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> report());

    public PermissionPageFragment() {
        this(new ArrayList<>(), null);
    }

    private PermissionPageFragment(List<String> permissions, OnPermissionPageCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
    }

    static void launch(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment fragment = new PermissionPageFragment(new ArrayList<>(permissions), callback);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionPageFragment.class.getName()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        Activity activity = requireActivity();
        boolean overlayOnly = permissions.size() == 1 && Permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0));
        Intent intent = new Intent(overlayOnly ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        settingsLauncher.launch(intent);
    }

    private void report() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (callback == null) {
            return;
        }
        if (XXPermissions.isGranted(activity, permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
