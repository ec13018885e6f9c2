/*
 * Holds the views and the single bindable variable for the heat map screen layout
 * (R.layout.activity_heat_map), with each view that has an id exposed as a final field and the
 * HeatMapViewModel kept in mViewModel. Every inflate and bind factory ends in ViewDataBinding's
 * inflateInternal or bind for that layout. The overloads without a component pass
 * DataBindingUtil's default component. A concrete subclass finds the views, hands them to the
 * constructor once, and supplies setViewModel together with all change tracking.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.vellara.driver.R;
import com.vellara.driver.viewmodel.HeatMapViewModel;

public abstract class ActivityHeatMapBinding extends ViewDataBinding {
  @NonNull
  public final View bgOne;

  @NonNull
  public final View bgTwo;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView fixedMarker;

  @NonNull
  public final TextView heatMapTypeSelect;

  @NonNull
  public final ConstraintLayout infoBox;

  @NonNull
  public final ImageView ivNavi;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final CardView orderBtnLocation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Only setViewModel in the subclass writes this field, and getViewModel returns it, so it stays
   * null until a model is set.
   */
  @Bindable
  protected HeatMapViewModel mViewModel;

  /**
   * The subclass locates every view before calling this, and _localFieldCount is how many
   * observable fields it will track (four in the implementation).
   */
  protected ActivityHeatMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgOne, View bgTwo, ImageView btnBack, ImageView fixedMarker,
      TextView heatMapTypeSelect, ConstraintLayout infoBox, ImageView ivNavi, ConstraintLayout main,
      MapView mapview, CardView orderBtnLocation, TextView tvAddress, TextView tvOrderNum,
      TextView tvOrderNumTitle, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgOne = bgOne;
    this.bgTwo = bgTwo;
    this.btnBack = btnBack;
    this.fixedMarker = fixedMarker;
    this.heatMapTypeSelect = heatMapTypeSelect;
    this.infoBox = infoBox;
    this.ivNavi = ivNavi;
    this.main = main;
    this.mapview = mapview;
    this.orderBtnLocation = orderBtnLocation;
    this.tvAddress = tvAddress;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumTitle = tvOrderNumTitle;
    this.tvTips = tvTips;
  }

  /**
   * Implementations must store the model and schedule a rebind so the bound text views refresh.
   */
  public abstract void setViewModel(@Nullable HeatMapViewModel viewModel);

  @Nullable
  public HeatMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, so this and the deprecated overload behave
    // the same when no custom component exists.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHeatMapBinding>inflateInternal(inflater, R.layout.activity_heat_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityHeatMapBinding>inflateInternal(inflater, R.layout.activity_heat_map, null, false, component);
  }

  @NonNull
  public static ActivityHeatMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeatMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree already inflated from activity_heat_map; the cast relies on that layout
    // id resolving to this binding type.
    return (ActivityHeatMapBinding)bind(component, view, R.layout.activity_heat_map);
  }
}
