/*
 * Holds direct references to the views of the fragment_navi_view layout so callers can reach them
 * without lookups, plus a bindable ProcessOrderViewModel slot. The constructor receives every view
 * already resolved and stores each one in a public final field. The two
 * LayoutProcessButtonsBinding fields are bindings of nested layouts rather than plain views. The
 * static inflate overloads all end in ViewDataBinding.inflateInternal with this layout id, and the
 * bind overloads wrap a view that was already inflated. A concrete subclass supplies setViewModel,
 * which is how mViewModel gets its value.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;
import com.vellara.driver.R;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;
import com.cydavik.view.LineProView;

import id.ss564.lib.slidingbutton.SlidingButton;

/**
 * Abstract so that a subclass can implement setViewModel and the binding logic; callers get an
 * instance through inflate or bind.
 */
public abstract class FragmentNaviViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final View bgOne;

  @NonNull
  public final View bgTwo;

  @NonNull
  public final ConstraintLayout bottomBox;

  @NonNull
  public final LinearLayout boxFixedPrice;

  @NonNull
  public final LinearLayout boxFlightInfo;

  @NonNull
  public final CardView boxNavi;

  @NonNull
  public final LinearLayout boxPortInfo;

  @NonNull
  public final LinearLayout boxTips;

  @NonNull
  public final TextView btnStartNavi;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final CustomFloatingActionButton fbtnBack;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final TextView iconVip;

  @NonNull
  public final FrameLayout lineProgressBox;

  @NonNull
  public final LineProView lineProgressView;

  /**
   * Navigation view from the AMap navigation SDK, exposed like any other view in the layout.
   */
  @NonNull
  public final AMapNaviView naviView;

  @NonNull
  public final ImageView orderBack;

  @NonNull
  public final CardView orderBtnLocation;

  /**
   * Binding of an included button layout, not a View; reach its own views through its fields.
   */
  @NonNull
  public final LayoutProcessButtonsBinding orderBtns;

  /**
   * A second instance of the same included button layout, separate from orderBtns, so the two can
   * be set up independently.
   */
  @NonNull
  public final LayoutProcessButtonsBinding orderBtnsNavi;

  @NonNull
  public final ConstraintLayout orderDetailLayout;

  @NonNull
  public final LinearLayout orderDetailLayoutTitle;

  @NonNull
  public final TextView orderDetailTitle;

  @NonNull
  public final TextView orderDownTime;

  @NonNull
  public final TextView orderDownTimeout;

  @NonNull
  public final TextView pathInfo;

  @NonNull
  public final SlidingButton slidingButton;

  @NonNull
  public final SlidingButton slidingButtonNavi;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPort;

  @Bindable
  protected ProcessOrderViewModel mViewModel;

  /**
   * Arguments arrive in the same order as the fields are declared. Swapping two of the same type,
   * such as two of the many TextViews, would compile but wire the wrong views.
   */
  protected FragmentNaviViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ConstraintLayout addressLayout, View bgOne, View bgTwo,
      ConstraintLayout bottomBox, LinearLayout boxFixedPrice, LinearLayout boxFlightInfo,
      CardView boxNavi, LinearLayout boxPortInfo, LinearLayout boxTips, TextView btnStartNavi,
      TextView endAddress, CustomFloatingActionButton fbtnBack, ImageView iconEnd,
      ImageView iconStart, ImageView iconTime, TextView iconVip, FrameLayout lineProgressBox,
      LineProView lineProgressView, AMapNaviView naviView, ImageView orderBack,
      CardView orderBtnLocation, LayoutProcessButtonsBinding orderBtns,
      LayoutProcessButtonsBinding orderBtnsNavi, ConstraintLayout orderDetailLayout,
      LinearLayout orderDetailLayoutTitle, TextView orderDetailTitle, TextView orderDownTime,
      TextView orderDownTimeout, TextView pathInfo, SlidingButton slidingButton,
      SlidingButton slidingButtonNavi, TextView startAddress, TextView startTime, TextView tvInfo,
      TextView tvPort) {
    // Java requires this call first; it hands the component, the root view and the number of
    // observed local fields to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressLayout = addressLayout;
    this.bgOne = bgOne;
    this.bgTwo = bgTwo;
    this.bottomBox = bottomBox;
    this.boxFixedPrice = boxFixedPrice;
    this.boxFlightInfo = boxFlightInfo;
    this.boxNavi = boxNavi;
    this.boxPortInfo = boxPortInfo;
    this.boxTips = boxTips;
    this.btnStartNavi = btnStartNavi;
    this.endAddress = endAddress;
    this.fbtnBack = fbtnBack;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.iconTime = iconTime;
    this.iconVip = iconVip;
    this.lineProgressBox = lineProgressBox;
    this.lineProgressView = lineProgressView;
    this.naviView = naviView;
    this.orderBack = orderBack;
    this.orderBtnLocation = orderBtnLocation;
    this.orderBtns = orderBtns;
    this.orderBtnsNavi = orderBtnsNavi;
    this.orderDetailLayout = orderDetailLayout;
    this.orderDetailLayoutTitle = orderDetailLayoutTitle;
    this.orderDetailTitle = orderDetailTitle;
    this.orderDownTime = orderDownTime;
    this.orderDownTimeout = orderDownTimeout;
    this.pathInfo = pathInfo;
    this.slidingButton = slidingButton;
    this.slidingButtonNavi = slidingButtonNavi;
    this.startAddress = startAddress;
    this.startTime = startTime;
    this.tvInfo = tvInfo;
    this.tvPort = tvPort;
  }

  /**
   * The only setter for mViewModel exposed here; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

  @Nullable
  public ProcessOrderViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentNaviViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
    // params and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNaviViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_navi_view and returns its binding, passing the component straight
    // through; this overload is deprecated in favor of the one without a component.
    return ViewDataBinding.<FragmentNaviViewBinding>inflateInternal(inflater, R.layout.fragment_navi_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNaviViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNaviViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false is the only consistent pair here, since there is nothing
    // to attach to.
    return ViewDataBinding.<FragmentNaviViewBinding>inflateInternal(inflater, R.layout.fragment_navi_view, null, false, component);
  }

  public static FragmentNaviViewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_navi_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNaviViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from fragment_navi_view; a view from another layout does not
    // yield this binding type.
    return (FragmentNaviViewBinding)bind(component, view, R.layout.fragment_navi_view);
  }
}
