package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderViewModel;

public abstract class MapBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    /**
     * Not final, so it can be replaced between binding passes.
     */
    public OrderViewModel viewModel;
    public final FlightLabelVipBinding titleBar;
    public final MapView mapView;
    public final ConstraintLayout rootLayout;
    public final BottomPanelView bottomPanel;

    public MapBindingBase(f_2 _bindingComponent, View _root, FlightLabelVipBinding _titleBar, MapView _mapView, ConstraintLayout _rootLayout, BottomPanelView _bottomPanel) {
        // Seven observable slots; a subclass k must keep localFieldIds within 0 to 6.
        super(_bindingComponent, 7, _root);
        this.titleBar = _titleBar;
        this.mapView = _mapView;
        this.rootLayout = _rootLayout;
        this.bottomPanel = _bottomPanel;
    }

}
