/*
 * Exposes typed references to the service-complete screen's views (three buttons, the amount and
 * tip texts, titles and background views) along with the bindable ProcessOrderViewModel. Instances
 * come from the inflate overloads, which all resolve to ViewDataBinding.inflateInternal with the
 * fragment_order_seriver_complete layout, or from bind on an existing view. The subclass
 * implements setViewModel and the view updates. A caller inflates, assigns a view model and sets a
 * lifecycle owner through the base class, so that LiveData-backed fields update on their own.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

public abstract class FragmentOrderSeriverCompleteBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton backHomeBtn;

  @NonNull
  public final View bgBlue;

  @NonNull
  public final AppCompatButton finishContinueBtn;

  @NonNull
  public final AppCompatImageView iconMoney;

  @NonNull
  public final View moneyContentLayout;

  @NonNull
  public final TextView moneyNumber;

  @NonNull
  public final TextView moneyTips;

  @NonNull
  public final AppCompatButton restBtn;

  @NonNull
  public final TextView serviceCompleteCongratulate;

  @NonNull
  public final TextView serviceCompleteTitle;

  @Bindable
  protected ProcessOrderViewModel mViewModel;

  /**
   * Views arrive already resolved from the layout, so every field can be final; the arguments are
   * positional and must follow the cast order used by the subclass constructor.
   */
  protected FragmentOrderSeriverCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton backHomeBtn, View bgBlue,
      AppCompatButton finishContinueBtn, AppCompatImageView iconMoney, View moneyContentLayout,
      TextView moneyNumber, TextView moneyTips, AppCompatButton restBtn,
      TextView serviceCompleteCongratulate, TextView serviceCompleteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backHomeBtn = backHomeBtn;
    this.bgBlue = bgBlue;
    this.finishContinueBtn = finishContinueBtn;
    this.iconMoney = iconMoney;
    this.moneyContentLayout = moneyContentLayout;
    this.moneyNumber = moneyNumber;
    this.moneyTips = moneyTips;
    this.restBtn = restBtn;
    this.serviceCompleteCongratulate = serviceCompleteCongratulate;
    this.serviceCompleteTitle = serviceCompleteTitle;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind; getViewModel only returns
   * what was stored, which is null before the first call.
   */
  public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

  @Nullable
  public ProcessOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderSeriverCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil; attachToRoot decides whether the
    // inflated root is added to root or whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderSeriverCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderSeriverCompleteBinding>inflateInternal(inflater, R.layout.fragment_order_seriver_complete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderSeriverCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderSeriverCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentOrderSeriverCompleteBinding>inflateInternal(inflater, R.layout.fragment_order_seriver_complete, null, false, component);
  }

  public static FragmentOrderSeriverCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderSeriverCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the data binding runtime choose the binding class for the view; the cast
    // assumes the view was inflated from this layout.
    return (FragmentOrderSeriverCompleteBinding)bind(component, view, R.layout.fragment_order_seriver_complete);
  }
}
