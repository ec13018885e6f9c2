/*
 * Passes a two-way answer to the privacy callback found in the owner's binding field: mode 0 sends
 * "negative" and any other mode sends "positive".
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.ui.PrivacyDialogCallback;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogContentView owner;

    public ChoiceClickListener(DialogContentView dialogContentView, int i) {
        this.mode = i;
        this.owner = dialogContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The cast happens on each click; a null binding turns the click into a no-op, and
                // nothing here closes the dialog.
                PrivacyDialogCallback privacyDialogCallback = (PrivacyDialogCallback) this.owner.binding;
                if (privacyDialogCallback != null) {
                    privacyDialogCallback.invoke("negative");
                    return;
                }
                return;
            default:
                PrivacyDialogCallback privacyDialogCallback2 = (PrivacyDialogCallback) this.owner.binding;
                if (privacyDialogCallback2 != null) {
                    privacyDialogCallback2.invoke("positive");
                    return;
                }
                return;
        }
    }
}
