/*
 * Handles the deny button of the permission rationale dialog. It closes the dialog, then reports
 * the stored permissions to the callback as denied with the never-ask-again flag false.
 */
package permission.ui;

import android.content.DialogInterface;

import java.util.List;

import com.hjq.permissions.OnPermissionCallback;

public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final OnPermissionCallback callback;
    public final List<String> permissions;

    public DenyClickListener(OnPermissionCallback callback, List<String> permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        OnPermissionCallback callback = this.callback;
        // A null callback is allowed: the dialog still closes and nothing is reported.
        if (callback != null) {
            callback.onDenied(this.permissions, false);
        }
    }
}
