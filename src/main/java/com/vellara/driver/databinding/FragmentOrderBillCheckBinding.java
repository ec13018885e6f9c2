/*
 * Gives typed access to the views of the fragment_order_bill_check layout and a bindable
 * ProcessOrderViewModel slot. The protected constructor stores each resolved view in a public
 * final field. The inflate overloads feed ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view inflated elsewhere. Setting the model goes through the abstract setViewModel,
 * which FragmentOrderBillCheckBindingImpl implements to keep billCheckMoney in two-way sync with
 * the model's total cost.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellara.driver.R;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class FragmentOrderBillCheckBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView baseMoneyRecyclerView;

  /**
   * Shows the model's total cost. In FragmentOrderBillCheckBindingImpl it is the only view driven
   * by a binding expression.
   */
  @NonNull
  public final TextView billCheckMoney;

  @NonNull
  public final TextView billCheckTips;

  /**
   * Typed as plain View, as is toolbar, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final CustomFloatingActionButton fbtnBack;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final LinearLayout moneyContentLayout;

  @NonNull
  public final RecyclerView moneyDetailRecyclerView;

  @NonNull
  public final TextView orderBillCheckMoneyContentTips1;

  @NonNull
  public final TextView orderBillCheckMoneyContentTips2;

  @NonNull
  public final SlidingButton slidingButton;

  @NonNull
  public final View toolbar;

  /**
   * Written by setViewModel in the subclass and read by getViewModel and by the subclass's
   * executeBindings.
   */
  @Bindable
  protected ProcessOrderViewModel mViewModel;

  /**
   * Parameter order must match field order. The two RecyclerViews and the four TextViews share
   * types, so a swap would not be caught by the compiler.
   */
  protected FragmentOrderBillCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView baseMoneyRecyclerView, TextView billCheckMoney,
      TextView billCheckTips, View bottomLayout, CustomFloatingActionButton fbtnBack,
      NestedScrollView mainContent, LinearLayout moneyContentLayout,
      RecyclerView moneyDetailRecyclerView, TextView orderBillCheckMoneyContentTips1,
      TextView orderBillCheckMoneyContentTips2, SlidingButton slidingButton, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMoneyRecyclerView = baseMoneyRecyclerView;
    this.billCheckMoney = billCheckMoney;
    this.billCheckTips = billCheckTips;
    this.bottomLayout = bottomLayout;
    this.fbtnBack = fbtnBack;
    this.mainContent = mainContent;
    this.moneyContentLayout = moneyContentLayout;
    this.moneyDetailRecyclerView = moneyDetailRecyclerView;
    this.orderBillCheckMoneyContentTips1 = orderBillCheckMoneyContentTips1;
    this.orderBillCheckMoneyContentTips2 = orderBillCheckMoneyContentTips2;
    this.slidingButton = slidingButton;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

  @Nullable
  public ProcessOrderViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderBillCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBillCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant that lets the caller pass an explicit component along with this layout
    // id.
    return ViewDataBinding.<FragmentOrderBillCheckBinding>inflateInternal(inflater, R.layout.fragment_order_bill_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBillCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBillCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderBillCheckBinding>inflateInternal(inflater, R.layout.fragment_order_bill_check, null, false, component);
  }

  public static FragmentOrderBillCheckBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_order_bill_check.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBillCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (FragmentOrderBillCheckBinding)bind(component, view, R.layout.fragment_order_bill_check);
  }
}
