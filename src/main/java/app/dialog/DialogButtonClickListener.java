/*
 * Drives the confirm dialog's two buttons from the owner's confirm parameters: mode 0 is the
 * positive path and any other mode the negative path, each forwarding to the matching
 * DialogInterface listener with the owner's dialog and a which value of 0.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogContentView owner;

    public DialogButtonClickListener(DialogContentView dialogContentView, int i) {
        this.mode = i;
        this.owner = dialogContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Positive clicks close the dialog only when getAutoDismiss is true; otherwise it
                // stays open while the positive listener runs.
                if (this.owner.getConfirmParams().getAutoDismiss()) {
                    this.owner.dismiss2();
                }
                DialogInterface.OnClickListener onClickListener = this.owner.getConfirmParams().getPositiveListener();
                if (onClickListener != null) {
                    onClickListener.onClick(this.owner.getDialog(), 0);
                    return;
                }
                return;
            default:
                // Negative clicks close the dialog first, whatever autoDismiss says, and only then
                // call the negative listener.
                this.owner.dismiss2();
                DialogInterface.OnClickListener onClickListener2 = this.owner.getConfirmParams().getNegativeListener();
                if (onClickListener2 != null) {
                    onClickListener2.onClick(this.owner.getDialog(), 0);
                    return;
                }
                return;
        }
    }
}
