/*
 * Handles clicks on the call-customer dialog's buttons, with the mode fixed at construction
 * choosing the action: mode 0 just closes the dialog, while any other mode dials the service phone
 * number and then closes it.
 */
package app.dialog;

import android.view.View;

import com.vellara.driver.base.BaseDialog;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.util.CommonHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final CallCustomerDialog owner;

    public ActionClickListener(CallCustomerDialog callCustomerDialog, int i) {
        this.mode = i;
        this.owner = callCustomerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.owner.dismiss2();
                return;
            default:
                BaseDialog dialog = this.owner;
                // The phone is read when the click happens, and the dialog's context is taken
                // before dismiss2 runs.
                String phone = (String) DriverManager.servicePhone.getValue();
                CommonHelper.dialPhone(dialog.getContext(), phone);
                dialog.dismiss2();
                return;
        }
    }
}
