package permission.ui;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;

/**
 * Positive button of the rationale dialog: it closes the dialog and starts the runtime request for
 * the full set, whose outcome goes back through the interceptor to the callback.
 */
public final class DistrictCollector implements DialogInterface.OnClickListener {
    public final PermissionInterceptor interceptor;
    public final Activity activity;
    public final List<String> permissions;
    public final OnPermissionCallback callback;

    public DistrictCollector(PermissionInterceptor interceptor, Activity activity, List<String> permissions, OnPermissionCallback callback) {
        this.interceptor = interceptor;
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PermissionFragment.launch(this.activity, this.permissions, this.interceptor, this.callback);
    }
}
