/*
 * Implements the XXPermissions interceptor hooks for one FragmentActivity. Before a request it
 * shows a PermissionRationaleDialog; DistrictCollector handles its positive button and
 * DenyClickListener its negative one. A grant goes straight to the callback. A denial is reported
 * first, then followed by a toast or, after never-ask-again, a dialog that leads to settings
 * through GoToSettingsListener. That listener calls showGoToSettingsDialog again while permissions
 * stay denied, so the settings dialog can recur until every permission is granted. The stored
 * activity hosts the rationale dialog, and each hook's activity argument serves strings and
 * permission checks.
 */
package permission.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellara.driver.util.ToastMessage;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import com.vellara.driver.util.ToastUtil;

public final class PermissionInterceptor implements IPermissionInterceptor {

    public final FragmentActivity activity;
    /**
     * When non-empty, this replaces whichever rationale message launchPermissionRequest would
     * otherwise pick.
     */
    public String customMessage;

    static {
        new Handler(Looper.getMainLooper());
    }

    public PermissionInterceptor(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    public PermissionInterceptor(FragmentActivity fragmentActivity, String str) {
        this.activity = fragmentActivity;
        this.customMessage = str;
    }

    /**
     * arrayList is the full requested set and arrayList2 the still-denied subset. The hint names
     * only the denied ones, and GoToSettingsListener gets both: it reports the full set once
     * everything is granted. For a finishing or destroyed activity nothing is shown and the
     * callback is never told.
     */
    public final void showGoToSettingsDialog(Activity activity, List<String> arrayList, List<String> arrayList2, OnPermissionCallback callback) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ArrayList special = PermissionNameConvert.permissionsToNames(activity, arrayList2);

            String hint;
            // An empty list from permissionsToNames gives the generic hint. Otherwise the hint is
            // formatted with listToString of that list.
            if (special.isEmpty()) {
                hint = activity.getString(PermissionStringIds.common_permission_manual_fail_hint);
            } else {
                hint = activity.getString(PermissionStringIds.common_permission_manual_assign_fail_hint, PermissionNameConvert.listToString(activity, special));
            }

            // There is no negative button, so closing the dialog with back reports nothing to the
            // callback.
            new AlertDialog.Builder(activity)
                    .setTitle(PermissionStringIds.common_permission_alert)
                    .setMessage(hint)
                    .setPositiveButton(PermissionStringIds.common_permission_goto_setting_page, new GoToSettingsListener(this, activity, arrayList2, callback, arrayList))
                    .show();
        }
    }

    /**
     * Forwards the granted subset and the all-granted flag unchanged, with no UI.
     */
    @Override
    public final void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> permissions, boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onGranted(permissions, allGranted);
        }
    }

    /**
     * arrayList is everything requested and arrayList2 the denied part. The callback hears the
     * denial before any toast or dialog appears.
     */
    @Override
    public final void deniedPermissionRequest(Activity activity, List<String> arrayList, List<String> arrayList2, boolean neverAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(arrayList2, neverAskAgain);
        }

        // With never-ask-again, a lone ACCESS_MEDIA_LOCATION gets only a toast. Any other set gets
        // the settings dialog, built from a fresh getDenied over every requested permission rather
        // than from arrayList2.
        if (neverAskAgain) {
            if (arrayList2.size() == 1 && "android.permission.ACCESS_MEDIA_LOCATION".equals(arrayList2.get(0))) {
                int hintId = PermissionStringIds.common_permission_media_location_hint_fail;
                Context context = activity.getApplicationContext();
                // Toaster must be initialized before this path runs; otherwise ToastUtil.show
                // throws this IllegalStateException, which escapes to the caller.
                if (context == null) {
                    throw new IllegalStateException("Toaster has not been initialized");
                }
                CharSequence text;
                try {
                    text = context.getResources().getText(hintId);
                } catch (Resources.NotFoundException e) {
                    // A missing resource falls back to the id's decimal text, so the toast still
                    // shows something.
                    text = String.valueOf(hintId);
                }
                ToastMessage toastMessage = new ToastMessage(6);
                toastMessage.text = text;
                ToastUtil.show(toastMessage);
                return;
            }

            List<String> arrayList3 = XXPermissions.getDenied(activity, arrayList);
            showGoToSettingsDialog(activity, arrayList, arrayList3, callback);
            return;
        }

        // Without never-ask-again, a lone background location or background sensors permission
        // gets a hint that includes the background option label. Any other single permission falls
        // through to the generic toast below.
        if (arrayList2.size() == 1) {
            String permission = (String) arrayList2.get(0);

            // getBackgroundPermissionOptionLabel exists from API 30. Below that, or when it
            // returns empty text, the app's default label fills the hint.
            String optionLabel = Build.VERSION.SDK_INT >= 30 ? String.valueOf(activity.getPackageManager().getBackgroundPermissionOptionLabel())
                    : null;
            if (TextUtils.isEmpty(optionLabel)) {
                optionLabel = activity.getString(PermissionStringIds.common_permission_background_default_option_label);
            }
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permission)) {
                String string = activity.getString(PermissionStringIds.common_permission_background_location_fail_hint, optionLabel);
                ToastMessage toastMessage = new ToastMessage(6);
                toastMessage.text = string;
                ToastUtil.show(toastMessage);
                return;
            } else if ("android.permission.BODY_SENSORS_BACKGROUND".equals(permission)) {
                String string2 = activity.getString(PermissionStringIds.common_permission_background_sensors_fail_hint, optionLabel);
                ToastMessage toastMessage = new ToastMessage(6);
                toastMessage.text = string2;
                ToastUtil.show(toastMessage);
                return;
            }
        }

        String hint;
        // Names come from every requested permission still denied, not just arrayList2. An empty
        // name list selects the hint that takes no format argument.
        ArrayList special = PermissionNameConvert.permissionsToNames(activity, XXPermissions.getDenied(activity, arrayList));
        if (special.isEmpty()) {
            hint = activity.getString(PermissionStringIds.common_permission_fail_hint);
        } else {
            hint = activity.getString(PermissionStringIds.common_permission_fail_assign_hint, PermissionNameConvert.listToString(activity, special));
        }
        ToastMessage toastMessage = new ToastMessage(6);
        toastMessage.text = hint;
        ToastUtil.show(toastMessage);
    }

    /**
     * At most one rationale dialog shows at a time, keyed by the fragment tag. A request made
     * while one is showing is dropped without calling the callback. Any exception while building
     * or showing the dialog becomes a denial of the permissions that were denied at the start.
     */
    @Override
    public final void launchPermissionRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        FragmentActivity fragmentActivity = this.activity;
        // Computed before the dialog opens, so the deny button and the failure path both report
        // what was denied when the request began.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, permissions);
        Log.d("PermissionInterceptor", "launchPermissionRequest: " + permissions.toString());

        // Message precedence: the location message by default, the alert-window message when
        // SYSTEM_ALERT_WINDOW is requested, and a non-empty customMessage over both. For example,
        // customMessage "" with SYSTEM_ALERT_WINDOW requested gives the alert-window text.
        String string = activity.getString(PermissionStringIds.common_permission_location_message);
        if (permissions.contains("android.permission.SYSTEM_ALERT_WINDOW")) {
            string = activity.getString(PermissionStringIds.common_permission_alert_window);
        }
        String customMessage = this.customMessage;
        if (customMessage != null && !customMessage.isEmpty()) {
            string = customMessage;
        }

        Log.d("PermissionInterceptor", "launchPermissionRequest");

        try {
            // A finishing or destroyed host returns without calling the callback, so that request
            // never completes.
            if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed() || fragmentActivity.getSupportFragmentManager().isDestroyed()) {
                Log.w("PermissionInterceptor", "processForbidden activity.supportFragmentManager is destroyed");
                return;
            }
            // Flush pending transactions so the tag lookup below sees an already shown dialog
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            fragmentManager.executePendingTransactions();
            if (fragmentActivity.getSupportFragmentManager().findFragmentByTag("PermissionInterceptor") != null) {
                return;
            }
            // DistrictCollector gets the hook's activity, while the dialog is shown through the
            // stored activity's fragment manager.
            DistrictCollector listener = new DistrictCollector(this, activity, permissions, callback);
            DenyClickListener noClickListener = new DenyClickListener(callback, deniedPermissions);
            PermissionRationaleDialog dialog = new PermissionRationaleDialog(0);
            dialog.message = string;
            dialog.positiveListener = listener;
            dialog.negativeListener = noClickListener;
            dialog.show(fragmentActivity.getSupportFragmentManager(), "PermissionInterceptor");
        } catch (Exception e) {
            Log.d("PermissionInterceptor", e.toString());
            if (callback != null) {
                callback.onDenied(deniedPermissions, false);
            }
        }
    }
}
