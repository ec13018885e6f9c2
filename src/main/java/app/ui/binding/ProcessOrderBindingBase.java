/*
 * Declares an abstract binding base for the order-in-progress layout. It holds the time, start,
 * end and way text views, two background views, the back and location containers, the root layout
 * and two nested bindings, all passed in by a subclass such as OrderDetailBinding5. It reserves
 * local field slots for observables but accepts no binding variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProcessOrderBindingBase extends ViewDataBinding {
    public final View bgOne;
    public final View bgTwo;
    public final LinearLayout orderBack;
    public final LinearLayout orderBtnLocation;
    public final TextView bottomBox;
    public final FlightLabelVipBinding labelVipBinding;
    public final BottomActionView processButtonsBinding;
    public final ConstraintLayout rootLayout;
    public final LinearLayout timeLayout;
    public final TextView timeText;
    public final TextView startText;
    public final TextView endText;
    public final TextView wayText;
    public ProcessOrderBindingBase(DataBindingComponent component, View root, View bgOne, View bgTwo,  LinearLayout orderBack, LinearLayout orderBtnLocation, TextView bottomBox, FlightLabelVipBinding labelVipBinding, BottomActionView processButtonsBinding, ConstraintLayout rootLayout, LinearLayout timeLayout, TextView timeText, TextView startText, TextView endText, TextView wayText) {
        // 18 matches local field ids 0 to 17, which OrderDetailBinding5.onFieldChange handles; an
        // id of 18 or more would fall outside the slots.
        super(component, root, 18);
        this.bgOne = bgOne;
        this.bgTwo = bgTwo;
        this.orderBack = orderBack;
        this.orderBtnLocation = orderBtnLocation;
        this.bottomBox = bottomBox;
        this.labelVipBinding = labelVipBinding;
        this.processButtonsBinding = processButtonsBinding;
        this.rootLayout = rootLayout;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.startText = startText;
        this.endText = endText;
        this.wayText = wayText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through the generic setter.
        return false;
    }
}
