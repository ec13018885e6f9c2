/*
 * Base binding for an order card. It holds title, subtitle, status, time, amount and price texts,
 * a floating action button, confirm and cancel buttons, a sliding button and a footer, plus a
 * driver order view model field. The constructor stores each view it is given in the matching
 * final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class AbstractSlidingFabBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;
    public final TextView priceText;
    public final CustomFloatingActionButton floatingButton;
    public final AppCompatButton confirmButton;
    public final ConstraintLayout contentLayout;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView amountText;
    public final AppCompatButton cancelButton;
    public final SlidingButton slideButton;
    public final View footerView;
    /**
     * Public and mutable, unlike the view fields. setVariable does not accept it, so a subclass or
     * caller must assign it directly.
     */
    public DriverOrderViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    public AbstractSlidingFabBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText, View dividerView, TextView priceText, CustomFloatingActionButton floatingButton, AppCompatButton confirmButton, ConstraintLayout contentLayout, TextView statusText, TextView timeText, TextView amountText, AppCompatButton cancelButton, SlidingButton slideButton, View footerView) {
        // Reserves two observable local field slots, ids 0 and 1, for a subclass to register
        // sources under.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.priceText = priceText;
        this.floatingButton = floatingButton;
        this.confirmButton = confirmButton;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.timeText = timeText;
        this.amountText = amountText;
        this.cancelButton = cancelButton;
        this.slideButton = slideButton;
        this.footerView = footerView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown, so data binding cannot set the view model by id
        // through this class.
        return false;
    }
}
