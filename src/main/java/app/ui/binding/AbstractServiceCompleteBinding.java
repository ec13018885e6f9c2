package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.s_2;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

/**
 * Base for the service-complete screen. The view fields are final and set once; mViewModel can be
 * reassigned.
 */
public abstract class AbstractServiceCompleteBinding extends s_2 {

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
    public DriverOrderViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Twelve positional views, several of the same type. Swapping two TextViews or two
     * AppCompatButtons compiles and binds the wrong view.
     */
    public AbstractServiceCompleteBinding(f_2 bindingComponent, View root, AppCompatButton backHomeButton, View bgBlueView, ConstraintLayout moneyContentLayout, AppCompatButton restButton, TextView serviceCompleteTitle, TextView serviceCompleteCongratulate, TextView iconMoney, TextView moneyNotPaidTips, AppCompatButton finishContinueButton, TextView moneyNotPaidTipsBdt) {
        // 3 equals the local field ids 0 to 2 that ServiceCompleteBinding.k dispatches on.
        super(bindingComponent, 3, root);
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
}
