/*
 * Typed access to the cancel button, the detail button and the menu row of the process buttons
 * layout. It also carries two bindable values, a ProcessOrderViewModel and an isBackground flag.
 * Both setters are abstract, so they are implemented by the subclass that DataBindingUtil creates.
 */
package com.vellara.driver.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

/**
 * Typed binding for the process buttons layout of the older order-process pages, with a bindable ProcessOrderViewModel.
 */
public abstract class LayoutProcessButtonsBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView orderBtnDetail;

    @NonNull
    public final LinearLayout orderBtnsMenu;

    @Bindable
    protected ProcessOrderViewModel mViewModel;

    /**
     * Starts as false until setIsBackground is called. This class has no getter for it, so its
     * value is read through the binding's generated code.
     */
    @Bindable
    protected boolean mIsBackground;

    protected LayoutProcessButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView btnCancel, @NonNull TextView orderBtnDetail, @NonNull LinearLayout orderBtnsMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.orderBtnDetail = orderBtnDetail;
        this.orderBtnsMenu = orderBtnsMenu;
    }

    public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

    public abstract void setIsBackground(boolean isBackground);

    @Nullable
    public ProcessOrderViewModel getViewModel() {
        return mViewModel;
    }

}
