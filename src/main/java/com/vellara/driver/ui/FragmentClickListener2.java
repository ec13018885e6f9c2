package com.vellara.driver.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vellara.driver.util.ClickDebounce;
import com.vellara.driver.util.ClipboardHelper;

import res.AnimRes;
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
        // 0 runs the fragment transaction, and any other value copies the flight info.
        switch (this.type) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        // The transaction runs only while no child OrderPreviewMapFragment exists.
                        // This prevents repeated taps from stacking the same transaction.
                        if (fragment.findChildFragment(OrderPreviewMapFragment.class) == null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                            transaction.e(AnimRes.frag_in_animation, AnimRes.frag_out_animation);
                            transaction.j(fragment);
                            transaction.g(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                // Copy the flight info
                String str = (String) fragment.getViewModel().flightInfo.d();
                // isRapidClick is only consulted when there is text to copy. A null or empty
                // flight info copies nothing.
                if (str != null && str.length() != 0 && !ClickDebounce.isRapidClick()) {
                    ClipboardHelper.copyToClipboard(StringRes.copy_flight_info, str);
                }
                return;
            }
        }
    }
}
