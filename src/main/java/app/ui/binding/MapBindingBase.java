/*
 * Base binding for a map screen. It holds a title bar binding, the map view, the root layout and a
 * bottom panel, and reserves seven observable field slots for subclasses. viewModel is a plain
 * public field because setVariable refuses every variable.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

public abstract class MapBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    public DriverOrderViewModel viewModel;
    public final FlightLabelVipBinding titleBar;
    public final MapView mapView;
    public final ConstraintLayout rootLayout;
    public final BottomPanelView bottomPanel;

    public MapBindingBase(DataBindingComponent _bindingComponent, View _root, FlightLabelVipBinding _titleBar, MapView _mapView, ConstraintLayout _rootLayout, BottomPanelView _bottomPanel) {
        // Reserves seven local field slots for subclass registrations.
        super(_bindingComponent, _root, 7);
        this.titleBar = _titleBar;
        this.mapView = _mapView;
        this.rootLayout = _rootLayout;
        this.bottomPanel = _bottomPanel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
