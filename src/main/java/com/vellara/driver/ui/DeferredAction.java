/*
 * Wraps one piece of deferred work as a kotlin no-argument function. The work either resolves a
 * cancel request on a navigation or order-confirm map fragment, or runs a regex search. The kind
 * set by the constructor picks the branch in invoke, and the other three fields are reinterpreted
 * per kind, so the constructor used must match the branch expected.
 */
package com.vellara.driver.ui;

import android.content.Context;

import com.vellara.driver.base.BaseDialog;
import com.vellara.driver.base.BaseFragment;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.util.CommonHelper;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class DeferredAction implements Function0 {
    public final int kind;
    /**
     * Holds the fragment for kinds 0 and 1, and the Regex for kind 2.
     */
    public final Object owner;
    /**
     * Holds the cancel type for kinds 0 and 1, and the start index for kind 2.
     */
    public final int code;
    /**
     * Holds an Android Context for kinds 0 and 1, and the text to search for kind 2.
     */
    public final Object context;
    // kind 0/1: 取消订单处理；kind 2: 在 input 中从 startIndex 起查找匹配
    public DeferredAction(BaseFragment fragment, int cancelType, Context context, int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.code = cancelType;
        this.context = context;
    }
    public DeferredAction(Regex regex, CharSequence input, int startIndex) {
        this.kind = 2;
        this.owner = regex;
        this.context = input;
        this.code = startIndex;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                final NaviFragment fragment = (NaviFragment) owner;
                fragment.getViewModel();
                // When the policy code forbids cancelling in the app, the driver is sent to dial
                // the service phone, read from DriverManager at call time. Otherwise the
                // fragment's cancel dialog opens.
                if (DriverOrderViewModel.isUncancellablePolicy(code)) {
                    String value = (String) DriverManager.servicePhone.getValue();
                    CommonHelper.dialPhone((Context) context, value);
                } else {
                    fragment.showCancelOrderDialog();
                }
                // Runs after either outcome, so the flight toast is closed whichever path was
                // taken.
                BaseDialog baseDialog = fragment.getMFlightToast();
                if (baseDialog != null) {
                    baseDialog.dismiss2();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final OrderConfirmMapFragment fragment = (OrderConfirmMapFragment) owner;
                fragment.getViewModel();
                if (DriverOrderViewModel.isUncancellablePolicy(code)) {
                    String value = (String) DriverManager.servicePhone.getValue();
                    CommonHelper.dialPhone((Context) context, value);
                } else {
                    // Makes the same choice as kind 0, but opens the dialog through the static
                    // helper and closes the fragment's cancel dialog afterwards.
                    OrderConfirmMapFragment.showCancelOrderDialog(fragment);
                }
                BaseDialog dlg = fragment.getCancelDialog();
                if (dlg != null) {
                    dlg.dismiss2();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Returns the first match at or after the start index, or null when there is none;
                // this is the only branch that returns something other than Unit.
                return ((Regex) owner).find((CharSequence) context, code);
            }
        }
    }
}
