/*
 * Holds typed references to the views of the fragment_order_preview_map layout, an included
 * preview binding and a TextureMapView, along with the bindable ProcessOrderViewModel. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * attach to a view that is already inflated. The subclass supplies setViewModel and the rebinding
 * logic. Callers get an instance through these factories and then set the view model so the
 * preview section can render from it.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.vellara.driver.R;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

public abstract class FragmentOrderPreviewMapBinding extends ViewDataBinding {
  @NonNull
  public final LayoutProcessPreviewBinding preview;

  @NonNull
  public final TextureMapView routeMap;

  @Bindable
  protected ProcessOrderViewModel mViewModel;

  /**
   * Views arrive already resolved, so the fields can be final; _localFieldCount is the number of
   * observable slots the subclass tracks, forwarded unchanged to ViewDataBinding.
   */
  protected FragmentOrderPreviewMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutProcessPreviewBinding preview, TextureMapView routeMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preview = preview;
    this.routeMap = routeMap;
  }

  /**
   * The subclass stores the model, flags it dirty and schedules a rebind; getViewModel only
   * returns the stored field, which is null until this is called.
   */
  public abstract void setViewModel(@Nullable ProcessOrderViewModel viewModel);

  @Nullable
  public ProcessOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrderPreviewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderPreviewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderPreviewMapBinding>inflateInternal(inflater, R.layout.fragment_order_preview_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderPreviewMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderPreviewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<FragmentOrderPreviewMapBinding>inflateInternal(inflater, R.layout.fragment_order_preview_map, null, false, component);
  }

  public static FragmentOrderPreviewMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderPreviewMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding runtime pick the binding class for this view; the cast
    // assumes the view was inflated from fragment_order_preview_map.
    return (FragmentOrderPreviewMapBinding)bind(component, view, R.layout.fragment_order_preview_map);
  }
}
