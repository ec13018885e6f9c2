/*
 * Abstract holder for a list item's views and its DriverOrderViewModel: the constructor stores
 * fourteen views in named fields, and a concrete subclass supplies setViewModel. super reserves
 * eleven local observable slots, while setVariable here accepts no variable and reports false.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

public abstract class ModelSettingItemBinding extends ViewDataBinding {
    public final Button incidentallyButton;
    public final TextView subtitleView;
    public final View backgroundView;
    public final ConstraintLayout timesLayout;
    public final TextView titleView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView warningView;
    public final TextView seventhLabel;
    public final TextView eighthLabel;
    public DriverOrderViewModel viewModel;

    public ModelSettingItemBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, TextView textView3,
            View view2, ConstraintLayout constraintLayout, Button button, TextView textView4,
            TextView textView5, TextView textView6, TextView textView7, TextView textView8,
            TextView textView9, TextView textView10, TextView textView11) {
        super(bindingComponent, view, 11);
        // Parameters map by position: the first three TextViews become title, subtitle and
        // warning, and textView4 through textView11 fill the first to eighth labels in order.
        this.titleView = textView;
        this.subtitleView = textView2;
        this.warningView = textView3;
        this.backgroundView = view2;
        this.timesLayout = constraintLayout;
        this.incidentallyButton = button;
        this.firstLabel = textView4;
        this.secondLabel = textView5;
        this.thirdLabel = textView6;
        this.fourthLabel = textView7;
        this.fifthLabel = textView8;
        this.sixthLabel = textView9;
        this.seventhLabel = textView10;
        this.eighthLabel = textView11;
    }

    /**
     * Has no body here; the concrete binding decides how the view model is stored and what rebind
     * it triggers.
     */
    public abstract void setViewModel(DriverOrderViewModel driverOrderViewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
