/*
 * Base binding for the service-complete screen: buttons to go home, rest or continue, a money
 * panel with tip texts, and a driver order view model. ServiceCompleteBinding fills iconMoney and
 * moneyNotPaidTips from that view model. The other views are only held for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

public abstract class AbstractServiceCompleteBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final AppCompatButton backHomeButton;
    public final View bgBlueView;
    public final ConstraintLayout moneyContentLayout;
    public final AppCompatButton restButton;
    public final TextView serviceCompleteTitle;
    public final TextView serviceCompleteCongratulate;
    public final TextView iconMoney;
    public final TextView moneyNotPaidTips;
    public final AppCompatButton finishContinueButton;
    public final TextView moneyNotPaidTipsBdt;
    /**
     * Read by ServiceCompleteBinding.executeBindings on each pass; changing it alone sets no dirty
     * bit.
     */
    public DriverOrderViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Parameters arrive in a different order from the field declarations, so subclasses must pass
     * views in this constructor order. For example, the rest button is fourth and the title is
     * fifth.
     */
    public AbstractServiceCompleteBinding(DataBindingComponent bindingComponent, View root, AppCompatButton backHomeButton, View bgBlueView, ConstraintLayout moneyContentLayout, AppCompatButton restButton, TextView serviceCompleteTitle, TextView serviceCompleteCongratulate, TextView iconMoney, TextView moneyNotPaidTips, AppCompatButton finishContinueButton, TextView moneyNotPaidTipsBdt) {
        // Three local field slots match the loading flow and the two LiveData sources that
        // ServiceCompleteBinding registers under ids 0 to 2.
        super(bindingComponent, root, 3);
        this.backHomeButton = backHomeButton;
        this.bgBlueView = bgBlueView;
        this.moneyContentLayout = moneyContentLayout;
        this.restButton = restButton;
        this.serviceCompleteTitle = serviceCompleteTitle;
        this.serviceCompleteCongratulate = serviceCompleteCongratulate;
        this.iconMoney = iconMoney;
        this.moneyNotPaidTips = moneyNotPaidTips;
        this.finishContinueButton = finishContinueButton;
        this.moneyNotPaidTipsBdt = moneyNotPaidTipsBdt;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
