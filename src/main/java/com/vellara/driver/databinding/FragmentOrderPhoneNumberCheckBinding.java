/*
 * Gives typed access to the views of the fragment_order_phone_number_check layout: a toolbar, an
 * address area, tip and title texts, and four EditText views inside smsCodeLayout. Unlike the
 * bill-check binding, it declares no bindable variable and no setViewModel, so it only exposes
 * views. The inflate overloads route to ViewDataBinding.inflateInternal with this layout id, and
 * bind wraps a view that was inflated elsewhere.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;

public abstract class FragmentOrderPhoneNumberCheckBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final View bgTailView;

  @NonNull
  public final TextView phoneCheckTailTips;

  @NonNull
  public final TextView phoneCheckTailTitle;

  @NonNull
  public final TextView phoneCheckTips;

  /**
   * The four EditText fields are declared in alphabetical order (Four, One, Three, Two), while
   * their binding slots in the Impl run One, Two, Three, Four.
   */
  @NonNull
  public final EditText smsCodeFour;

  @NonNull
  public final LinearLayout smsCodeLayout;

  @NonNull
  public final EditText smsCodeOne;

  @NonNull
  public final EditText smsCodeThree;

  @NonNull
  public final EditText smsCodeTwo;

  @NonNull
  public final View toolbar;

  /**
   * Parameters follow field order. The four EditTexts share a type, so swapping two of them would
   * compile and silently mix up the boxes.
   */
  protected FragmentOrderPhoneNumberCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressLayout, View bgTailView,
      TextView phoneCheckTailTips, TextView phoneCheckTailTitle, TextView phoneCheckTips,
      EditText smsCodeFour, LinearLayout smsCodeLayout, EditText smsCodeOne, EditText smsCodeThree,
      EditText smsCodeTwo, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.bgTailView = bgTailView;
    this.phoneCheckTailTips = phoneCheckTailTips;
    this.phoneCheckTailTitle = phoneCheckTailTitle;
    this.phoneCheckTips = phoneCheckTips;
    this.smsCodeFour = smsCodeFour;
    this.smsCodeLayout = smsCodeLayout;
    this.smsCodeOne = smsCodeOne;
    this.smsCodeThree = smsCodeThree;
    this.smsCodeTwo = smsCodeTwo;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentOrderPhoneNumberCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderPhoneNumberCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant that takes an explicit component and inflates this layout id.
    return ViewDataBinding.<FragmentOrderPhoneNumberCheckBinding>inflateInternal(inflater, R.layout.fragment_order_phone_number_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderPhoneNumberCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderPhoneNumberCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent view.
    return ViewDataBinding.<FragmentOrderPhoneNumberCheckBinding>inflateInternal(inflater, R.layout.fragment_order_phone_number_check, null, false, component);
  }

  public static FragmentOrderPhoneNumberCheckBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_order_phone_number_check.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderPhoneNumberCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this same layout.
    return (FragmentOrderPhoneNumberCheckBinding)bind(component, view, R.layout.fragment_order_phone_number_check);
  }
}
