/*
 * Abstract binding that holds typed references to the views of an order layout with a map, a list,
 * text fields and icons, plus the order-detail view model those views show. It only stores
 * references: the constructor copies each view argument into a final field and tells the base
 * class to reserve 13 observed local field slots. Expression evaluation is not implemented here
 * and must come from a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderMapBinding extends ViewDataBinding {
  /**
   * Always 0, assigned once in the static initializer.
   */
  public static final int DEFAULT_ID;

  /**
   * Public and non-final, so the model can be replaced without rebuilding the view references;
   * assigning it here marks nothing dirty.
   */
  public OrderDetailViewModel viewModel;

  public final View header;

  public final View footer;

  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView priceView;

  public final TextView distanceView;

  public final TextView labelView;

  public final TextView valueView;

  public final ImageView iconView;

  public final RecyclerView listView;

  public final ImageView arrowView;

  public final TextView actionView;

  public final TextView hintView;

  public final MapView mapView;

  public final View divider;

  static {
    DEFAULT_ID = 0;
  }

  public OrderMapBinding(DataBindingComponent context, View root, View header, View footer,
                         ConstraintLayout rootLayout, LinearLayout contentLayout, TextView titleView,
                         TextView subtitleView, TextView priceView, TextView distanceView, TextView labelView,
                         TextView valueView, ImageView iconView, RecyclerView listView,
                         ImageView arrowView, TextView actionView, TextView hintView, MapView mapView, View divider) {
    // Reserves 13 observable local field slots in the base class for a subclass to register
    // sources in.
    super(context, root, 13);
    this.header = header;
    this.footer = footer;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.distanceView = distanceView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.listView = listView;
    this.arrowView = arrowView;
    this.actionView = actionView;
    this.hintView = hintView;
    this.mapView = mapView;
    this.divider = divider;
  }

  /**
   * Rejects every variable id by returning false, so no model is accepted through this generic
   * path.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
