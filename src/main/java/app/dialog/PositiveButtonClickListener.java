/*
 * Handles the toast dialog's buttons: mode 0 logs the click, closes the dialog and then passes the
 * same view on to the owner's click listener, while any other mode only closes the dialog.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

public final class PositiveButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ToastDialog owner;

    public PositiveButtonClickListener(ToastDialog toastDialog, int i) {
        this.mode = i;
        this.owner = toastDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Log.d("v", "positiveButton click " + v);
                this.owner.dismiss2();
                // The listener is looked up after dismiss2 has been called; a null listener ends
                // the click there.
                View.OnClickListener onClickListener = this.owner.getClickListener();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    return;
                }
                return;
            default:
                this.owner.dismiss2();
                return;
        }
    }
}
