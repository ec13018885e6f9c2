/*
 * Carries the views of an order detail layout, twelve text views, three divider views and a linear
 * layout, for callers to fill directly; it declares no variables and observes no sources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailBinding6 extends ViewDataBinding {

    @NonNull
    public final View dividerOne;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    /**
     * Parameters are positional and interleave texts with dividers: title, amount, date, divider
     * one, status, divider two, distance, duration, price, discount, total, divider three, detail
     * layout, fee, note, extra. Since all texts share one type, a caller that reorders them binds
     * the wrong views without any error.
     */
    public OrderDetailBinding6(DataBindingComponent component, View view, TextView textView, TextView textView2, TextView textView3, View view2, TextView textView4, View view3, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view4, LinearLayout linearLayout, TextView textView10, TextView textView11, TextView textView12) {
        // 0 observed sources, so no listener slots are allocated.
        super(component, view, 0);
        this.titleText = textView;
        this.amountText = textView2;
        this.dateText = textView3;
        this.dividerOne = view2;
        this.statusText = textView4;
        this.dividerTwo = view3;
        this.distanceText = textView5;
        this.durationText = textView6;
        this.priceText = textView7;
        this.discountText = textView8;
        this.totalText = textView9;
        this.dividerThree = view4;
        this.detailLayout = linearLayout;
        this.feeText = textView10;
        this.noteText = textView11;
        this.extraText = textView12;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }
}
