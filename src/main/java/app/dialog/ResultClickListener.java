/*
 * Routes the version-update dialog's clicks: mode 0 sends "negative" and mode 1 sends "positive"
 * to the callback from the owner's getListener, and any other mode just closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.base.UpdateDialogCallback;

public final class ResultClickListener implements View.OnClickListener {
    public final int mode;
    public final VersionUpdateDialog owner;

    public ResultClickListener(VersionUpdateDialog versionUpdateDialog, int i) {
        this.mode = i;
        this.owner = versionUpdateDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The two answer modes never call dismiss2 and do nothing when getListener returns
                // null; only the fallback mode closes the dialog itself.
                UpdateDialogCallback updateDialogCallback = this.owner.getListener();
                if (updateDialogCallback != null) {
                    updateDialogCallback.invoke("negative");
                    return;
                }
                return;
            case 1:
                UpdateDialogCallback updateDialogCallback2 = this.owner.getListener();
                if (updateDialogCallback2 != null) {
                    updateDialogCallback2.invoke("positive");
                    return;
                }
                return;
            default:
                this.owner.dismiss2();
                return;
        }
    }
}
