/*
 * Turns a dialog button press into a navigation-fragment action chosen at construction. The button
 * id passed to onClick is never consulted, so every button on the dialog behaves the same way.
 */
package com.vellara.driver.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.vellara.driver.base.BaseDialog;

/**
 * action 为 0 时交由 ViewModel 处理当前 activity，否则关闭导航取消对话框。
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public final int action;
    public final NaviFragment fragment;

    public DialogOkListener(NaviFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final NaviFragment host = fragment;
        switch (action) {
            case 0: {
                FragmentActivity activity = host.getActivity();
                // Skipped when the fragment is detached, since the location report needs an
                // activity.
                if (activity != null) {
                    host.getViewModel().reportOrderLocation(activity);
                    return;
                }
                return;
            }
            default: {
                BaseDialog cancelDialog = host.getMNavCancelDialog();
                // If the cancel dialog has not been created, the click simply returns.
                if (cancelDialog != null) {
                    cancelDialog.dismiss2();
                    return;
                }
                return;
            }
        }
    }
}
