/*
 * Declares the typed holder for the item_active_layout layout. Its fourteen public final view
 * fields are filled once by the constructor. The static inflate and bind overloads all route into
 * ViewDataBinding, either inflating that layout or attaching to a view that already exists. The
 * overloads without a component argument pass the default component from DataBindingUtil.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import androidx.databinding.DataBindingComponent;

public abstract class ItemActiveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView actContent;

  @NonNull
  public final View actDivider;

  @NonNull
  public final ImageView actFlag;

  @NonNull
  public final TextView actGetPrice;

  @NonNull
  public final ConstraintLayout actItem;

  @NonNull
  public final TextView actMaxPrice;

  @NonNull
  public final TextView actName;

  @NonNull
  public final TextView actNew;

  @NonNull
  public final TextView actPeriod;

  @NonNull
  public final TextView actProcess;

  @NonNull
  public final TextView actStatus;

  @NonNull
  public final TextView actTime;

  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final Barrier barrierTop;

  /**
   * _localFieldCount is the number of observed fields the concrete subclass tracks. The view
   * arguments arrive in the same order as the fields and are stored as given.
   */
  protected ItemActiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actContent, View actDivider, ImageView actFlag, TextView actGetPrice,
      ConstraintLayout actItem, TextView actMaxPrice, TextView actName, TextView actNew,
      TextView actPeriod, TextView actProcess, TextView actStatus, TextView actTime,
      Barrier barrierPrice, Barrier barrierTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actContent = actContent;
    this.actDivider = actDivider;
    this.actFlag = actFlag;
    this.actGetPrice = actGetPrice;
    this.actItem = actItem;
    this.actMaxPrice = actMaxPrice;
    this.actName = actName;
    this.actNew = actNew;
    this.actPeriod = actPeriod;
    this.actProcess = actProcess;
    this.actStatus = actStatus;
    this.actTime = actTime;
    this.barrierPrice = barrierPrice;
    this.barrierTop = barrierTop;
  }

  /**
   * Inflates item_active_layout against parent. With attachToParent false, the parent only
   * supplies layout parameters and the caller adds the returned root itself.
   */
  @NonNull
  public static ItemActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here or in the parentless twin below, with the layout resource fixed
    // to item_active_layout.
    return ViewDataBinding.<ItemActiveLayoutBinding>inflateInternal(inflater, R.layout.item_active_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: passes null and false, so the root view is created unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActiveLayoutBinding>inflateInternal(inflater, R.layout.item_active_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_active_layout instead of creating one. The cast in the
   * overload below expects a binding for that same layout.
   */
  @NonNull
  public static ItemActiveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActiveLayoutBinding)bind(component, view, R.layout.item_active_layout);
  }
}
