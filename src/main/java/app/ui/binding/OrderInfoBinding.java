/*
 * Holds an order summary layout's distance, time and price texts, two dividers and their
 * constraint container; it accepts no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderInfoBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout orderLayout;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * The second TextView argument becomes timeText and the third priceText, which differs from
     * the order the fields are declared in.
     */
    public OrderInfoBinding(DataBindingComponent component, View view, View view2, View view3, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        // Reserves three observed-source slots for a subclass to register sources in.
        super(component, view, 3);
        this.dividerOne = view2;
        this.dividerTwo = view3;
        this.orderLayout = constraintLayout;
        this.distanceText = textView;
        this.timeText = textView2;
        this.priceText = textView3;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
