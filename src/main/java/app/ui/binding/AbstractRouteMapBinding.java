/*
 * Base binding for the route map screen. It keeps the map view, the root constraint layout and two
 * nested bindings for included layouts, plus a driver order view model that RouteMapBinding reads
 * when it binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

public abstract class AbstractRouteMapBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final MapView mapView;
    /**
     * Read once at the start of RouteMapBinding.executeBindings; assigning it does not by itself
     * schedule a rebind.
     */
    public DriverOrderViewModel mViewModel;
    public final FlightLabelVipBinding flightLabelVipLayout;
    public final ModelSettingItemBinding processPreviewLayout;
    public final ConstraintLayout rootLayout;

    static {
        NO_FLAGS = 0;
    }

    public AbstractRouteMapBinding(
            DataBindingComponent bindingComponent,
            View root,
            FlightLabelVipBinding flightLabelVipLayout,
            ModelSettingItemBinding processPreviewLayout,
            ConstraintLayout rootLayout,
            MapView mapView
    ) {
        // Seven local field slots match ids 0 to 6, which RouteMapBinding.onFieldChange
        // dispatches.
        super(bindingComponent, root, 7);
        this.flightLabelVipLayout = flightLabelVipLayout;
        this.processPreviewLayout = processPreviewLayout;
        this.rootLayout = rootLayout;
        this.mapView = mapView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
