/*
 * Forwards the vertical-layout dialog's button clicks to listeners read straight from the owner's
 * vertical parameters: mode 0 calls positiveListener, any other mode calls negativeListener.
 */
package app.dialog;

import android.view.View;

import android.content.DialogInterface;

public final class DialogItemClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogContentView owner;

    public DialogItemClickListener(DialogContentView dialogContentView, int i) {
        this.mode = i;
        this.owner = dialogContentView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Nothing in this listener dismisses the dialog, so it stays open unless something
                // else closes it; both paths pass 0 as the which value, and a missing listener
                // makes the click a no-op.
                DialogInterface.OnClickListener dialogClickListener = this.owner.getVerticalParams().positiveListener;
                if (dialogClickListener != null) {
                    dialogClickListener.onClick(this.owner.getDialog(), 0);
                    return;
                }
                return;
            default:
                DialogInterface.OnClickListener dialogClickListener2 = this.owner.getVerticalParams().negativeListener;
                if (dialogClickListener2 != null) {
                    dialogClickListener2.onClick(this.owner.getDialog(), 0);
                    return;
                }
                return;
        }
    }
}
