/*
 * Handles the cancel-policy dialog's clicks: mode 0 runs the no-argument function from the owner's
 * getListener, and any other mode closes the dialog.
 */
package app.dialog;

import android.view.View;


public final class RetryClickListener implements View.OnClickListener {
    public final int mode;
    public final CancelPolicyDialog owner;

    public RetryClickListener(CancelPolicyDialog cancelPolicyDialog, int i) {
        this.mode = i;
        this.owner = cancelPolicyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The function is fetched on each click; when none is set the click does nothing,
                // and mode 0 never closes the dialog.
                kotlin.jvm.functions.Function0 cancelPolicyCallback = this.owner.getListener();
                if (cancelPolicyCallback != null) {
                    cancelPolicyCallback.invoke();
                    return;
                }
                return;
            default:
                this.owner.dismiss2();
                return;
        }
    }
}
