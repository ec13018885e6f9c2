/*
 * Handles two clicks on OrderPreviewMapFragment, chosen by type: type 0 removes the fragment from
 * its activity with the enter and exit animations, and any other type copies the flight number to
 * the clipboard. Both read the fragment's state at click time.
 */
package com.vellara.driver.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.util.ClipboardHelper;

import com.vellara.driver.R;
import app.res.StringRes;

/**
 * Click handlers of {@link OrderPreviewMapFragment}; {@link #type} selects the action.
 */
public final class FragmentClickListener2 implements View.OnClickListener {

    public final int type;

    public final OrderPreviewMapFragment fragment;

    public FragmentClickListener2(OrderPreviewMapFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        OrderPreviewMapFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        // The fragment is removed only when findChildFragment finds no
                        // OrderPreviewMapFragment under it. Any exception from the transaction is
                        // printed and not rethrown.
                        if (fragment.findChildFragment(OrderPreviewMapFragment.class) == null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_in_animation, R.anim.frag_out_animation);
                            transaction.remove(fragment);
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity has saved its state, where commit() would throw.
                            transaction.commitAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Copy the flight info
                String str = (String) fragment.getViewModel().getFlightNumber().getValue();
                // A null or empty flight number copies nothing, and so does a rapid repeat click.
                if (str != null && str.length() != 0 && !ClickDebounce.isRapidClick()) {
                    ClipboardHelper.INSTANCE.copyToClipboard(StringRes.copy_flight_info, str);
                }
                return;
            }
        }
    }
}
