/*
 * Handles taps on the payout-methods fragment with one of five behaviours, picked by the action
 * code fixed at construction: a bottom price-detail dialog, a pay-state toggle, an order-status
 * change or request through the view model, or finishing the activity. Each branch reads the
 * fragment's activity and view model at click time. The branches that need an activity do nothing
 * when the fragment is detached.
 */
package com.vellara.driver.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.dialog.OrderCancelDialog;

import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the price dialog, 1 toggles the pay state, 2 changes
     * the status, 3 requests the status, and any other value finishes the activity.
     */
    public final int action;
    public final PayoutMethodsFragment fragment;
    public ClickActionListener(PayoutMethodsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        final PayoutMethodsFragment host = fragment;
        switch (action) {
            case 0: {
                FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    // 首次点击时创建底部弹窗
                    if (host.getSessionHelper() == null) {
                        OrderCancelDialog orderCancelDialog = new OrderCancelDialog(activity);
                        orderCancelDialog.setGravity(80);
                        host.setSessionHelper(orderCancelDialog);
                    }
                    // Read back from the fragment, so a dialog created on an earlier click is
                    // reused instead of rebuilt.
                    OrderCancelDialog orderCancelDialog2 = host.getSessionHelper();
                    if (orderCancelDialog2 != null) {
                        orderCancelDialog2.show2();
                        // The dialog is shown before its items are set. The list is whatever the
                        // price-detail LiveData holds at this moment, possibly null.
                        orderCancelDialog2.setItems((List) host.getViewModel().getPriceDetailList().getValue());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                MutableLiveData toggleFlag = host.getViewModel().getPayState();
                Integer num = (Integer) toggleFlag.getValue();
                // Only an exact 0 becomes 1; null or any other value resets to 0. For example 0 →
                // 1, 1 → 0 and 5 → 0.
                if (num == null || num.intValue() != 0) {
                    toggleFlag.setValue(0);
                    return;
                } else {
                    toggleFlag.setValue(1);
                    return;
                }
            }
            case 2: {
                FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    // Runs only while attached, since the view model is given the activity.
                    host.getViewModel().changeOrderStatus(false, activity, null);
                    return;
                }
                return;
            }
            case 3: {
                FragmentActivity activity = host.getActivity();
                if (activity != null) {
                    host.getViewModel().requestOrderStatus(activity);
                    return;
                }
                return;
            }
            default: {
                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
        }
    }
}
