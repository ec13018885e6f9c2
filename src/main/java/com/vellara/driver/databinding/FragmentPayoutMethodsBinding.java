/*
 * Provides typed references to the payout screen's views (price and bill texts, payment-change
 * text, action buttons, a SlidingButton, a scroll container and layout views) plus the bindable
 * ProcessOrderViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * fragment_payout_methods layout, and bind attaches to a view that is already inflated from it. An
 * implementing subclass supplies setViewModel and decides which views react to the model. Callers
 * inflate or bind first, then set the model so the bound views can be filled.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class FragmentPayoutMethodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView billCheckMoney;

  @NonNull
  public final TextView billCheckTips;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView btnChangePayMethods;

  @NonNull
  public final CustomFloatingActionButton fbtnBack;

  @NonNull
  public final AppCompatButton finishContinueBtn;

  @NonNull
  public final NestedScrollView mainContent;

  @NonNull
  public final TextView payoutOrderPrice;

  @NonNull
  public final TextView payoutPaidPrice;

  @NonNull
  public final TextView payoutPriceDetail;

  @NonNull
  public final AppCompatButton restBtn;

  @NonNull
  public final SlidingButton slidingButton;

  @NonNull
  public final View toolbar;

  @Bindable
  protected ProcessOrderViewModel mViewModel;

  /**
   * All 13 views arrive already resolved, so each field is final; the parameters are positional,
   * so views must be passed in exactly this sequence. _localFieldCount is the number of observable
   * slots the subclass will track.
   */
  protected FragmentPayoutMethodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView billCheckMoney, TextView billCheckTips, View bottomLayout,
      TextView btnChangePayMethods, CustomFloatingActionButton fbtnBack,
      AppCompatButton finishContinueBtn, NestedScrollView mainContent, TextView payoutOrderPrice,
      TextView payoutPaidPrice, TextView payoutPriceDetail, AppCompatButton restBtn,
      SlidingButton slidingButton, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billCheckMoney = billCheckMoney;
    this.billCheckTips = billCheckTips;
    this.bottomLayout = bottomLayout;
    this.btnChangePayMethods = btnChangePayMethods;
    this.fbtnBack = fbtnBack;
    this.finishContinueBtn = finishContinueBtn;
    this.mainContent = mainContent;
    this.payoutOrderPrice = payoutOrderPrice;
    this.payoutPaidPrice = payoutPaidPrice;
    this.payoutPriceDetail = payoutPriceDetail;
    this.restBtn = restBtn;
    this.slidingButton = slidingButton;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the model, flags it dirty and schedules a rebind; getViewModel
   * returns only the stored field, which is null until this is called.
   */
  public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

  @Nullable
  public ProcessOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component from DataBindingUtil; with attachToRoot false, root only
    // contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id fixes which layout is inflated, and the type argument to inflateInternal
    // gives the result its binding type.
    return ViewDataBinding.<FragmentPayoutMethodsBinding>inflateInternal(inflater, R.layout.fragment_payout_methods, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPayoutMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from a container, so the caller must
    // add it somewhere itself.
    return ViewDataBinding.<FragmentPayoutMethodsBinding>inflateInternal(inflater, R.layout.fragment_payout_methods, null, false, component);
  }

  public static FragmentPayoutMethodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPayoutMethodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime choose the binding class for an existing view; the cast
    // assumes that view came from fragment_payout_methods.
    return (FragmentPayoutMethodsBinding)bind(component, view, R.layout.fragment_payout_methods);
  }
}
