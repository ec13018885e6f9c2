/*
 * Declares the base binding for the money-detail screen. The constructor hands in the nine screen
 * views once, and they are kept in final fields. The order view model sits in a plain mutable
 * field that a subclass reads when it binds. The super call reserves one observed slot for the
 * subclass, and setVariable accepts no layout variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

/**
 * Holds the money-detail views and the order view model. It has one observed slot, id 0, which
 * BillCheckBinding uses for the bill's total.
 */
public abstract class BaseMoneyDetailBinding extends ViewDataBinding {
    /**
     * Assigned in the static block, so it is not a compile-time constant and is not inlined into
     * other classes.
     */
    public static final int DEFAULT_ID;
    /**
     * May be null, in which case BillCheckBinding shows a null total.
     */
    public DriverOrderViewModel viewModel;
    public final RecyclerView baseMoneyRecyclerView;
    public final TextView moneyDetailTitle;
    public final View billCheckTips;
    public final LinearLayout bottomLayout;
    public final CustomFloatingActionButton fbtnBack;
    public final LinearLayout moneyContentLayout;
    public final RecyclerView moneyDetailRecyclerView;
    public final SlidingButton slidingButton;
    public final View toolbar;

    static {
        DEFAULT_ID = 0;
    }

    public BaseMoneyDetailBinding(DataBindingComponent component, View view, RecyclerView baseMoneyRecyclerView,
            TextView moneyDetailTitle, View billCheckTips, LinearLayout bottomLayout,
            CustomFloatingActionButton fbtnBack, LinearLayout moneyContentLayout,
            RecyclerView moneyDetailRecyclerView, SlidingButton slidingButton, View toolbar) {
        // The 1 reserves one observed-field slot, the one a subclass registers its LiveData under.
        super(component, view, 1);
        this.baseMoneyRecyclerView = baseMoneyRecyclerView;
        this.moneyDetailTitle = moneyDetailTitle;
        this.billCheckTips = billCheckTips;
        this.bottomLayout = bottomLayout;
        this.fbtnBack = fbtnBack;
        this.moneyContentLayout = moneyContentLayout;
        this.moneyDetailRecyclerView = moneyDetailRecyclerView;
        this.slidingButton = slidingButton;
        this.toolbar = toolbar;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so a view model can only arrive by assigning the field
        // directly.
        return false;
    }
}
