/*
 * Handles two buttons of a dialog shown from OrderConfirmMapFragment, chosen by type: type 0
 * reports the order location through the fragment's view model, and any other type dismisses the
 * fragment's cancel dialog.
 */
package com.vellara.driver.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.vellara.driver.base.BaseDialog;

/**
 * Button handlers of a dialog in {@link OrderConfirmMapFragment}; {@link #type} selects the button.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public final OrderConfirmMapFragment fragment;

    public DialogClickListener(OrderConfirmMapFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        OrderConfirmMapFragment fragment = this.fragment;
        switch (i2) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // getActivity() is null once the fragment is detached, and then no report is sent.
                if (activity != null) {
                    fragment.getViewModel().reportOrderLocation(activity);
                }
                return;
            }
            default: {
                BaseDialog baseDialog = fragment.getCancelDialog();
                // With no cancel dialog held by the fragment, the click does nothing.
                if (baseDialog != null) {
                    baseDialog.dismiss2();
                }
                return;
            }
        }
    }
}
