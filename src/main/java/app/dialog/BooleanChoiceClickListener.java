/*
 * Turns a button press into a string answer for the privacy callback kept in the owner's binding
 * field: mode 0 sends "negative" and any other mode sends "positive".
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.ui.PrivacyDialogCallback;

public final class BooleanChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogContentView owner;

    public BooleanChoiceClickListener(DialogContentView dialogContentView, int i) {
        this.mode = i;
        this.owner = dialogContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // binding is read and cast on every click, so a callback assigned after this
                // listener was built is still reached; when it is null the click does nothing, and
                // this listener never dismisses the dialog.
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
