package permission.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import permissions.PermissionCallback;

/**
 * Negative button of the rationale dialog. It reports the given permissions as denied with the
 * never-ask-again flag set to false. A null callback is allowed and only dismisses the dialog.
 */
public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final PermissionCallback callback;
    public final ArrayList permissions;

    public DenyClickListener(PermissionCallback callback, ArrayList permissions) {
        this.callback = callback;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        PermissionCallback callback = this.callback;
        if (callback != null) {
            callback.onDenied(this.permissions, false);
        }
    }
}
