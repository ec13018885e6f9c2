/*
 * Ends the host activity when a dialog is dismissed, provided the flag fixed at construction is
 * set.
 */
package com.vellara.driver.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 对话框关闭时，若 {@code finishOnDismiss} 为 true 则结束 {@code activity}。
 */
public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final boolean finishOnDismiss;
    public final Activity activity;

    public FinishOnDismissListener(Activity activity, boolean finishOnDismiss) {
        this.finishOnDismiss = finishOnDismiss;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Dismissal for any reason, whether a button, back or an outside tap, reaches this point,
        // so the activity closes however the dialog goes away.
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
