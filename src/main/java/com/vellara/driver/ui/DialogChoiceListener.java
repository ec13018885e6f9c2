/*
 * Turns a dialog button click into a boolean callback, using the value fixed at construction
 * rather than the button that was pressed.
 */
package com.vellara.driver.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/**
 * which 为 0 时回调 true，否则回调 false。
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

    public final int which;
    public final Function1 callback;

    public DialogChoiceListener(int which, Function1 callback) {
        this.which = which;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (which) {
            case 0: {
                callback.invoke(Boolean.TRUE);
                return;
            }
            default: {
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
