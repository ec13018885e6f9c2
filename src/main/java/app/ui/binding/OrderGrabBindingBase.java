/*
 * Base for the order grab screen binding. It holds the screen's views in public final fields,
 * reserves nine observable field slots and carries the OrderHallViewModel that the subclass reads
 * on each pass. setVariable rejects every variable, so callers assign viewModel directly. That
 * assignment marks nothing dirty, so views pick it up only on a later pass, such as one started by
 * invalidateAll.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;

import com.vellara.driver.viewmodel.OrderHallViewModel;

public abstract class OrderGrabBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    public final View bgOne;
    public final View bgTwo;
    public final LinearLayout leftPanel;
    public final LinearLayout statusPanel;
    public final TextView grabBack;
    public final AppCompatButton grabOrderButton;
    public final TextView originText;
    public final ImageView routeIcon;
    public final TextView timeText;
    public final TextView distanceText;
    public final MapView routeMap;
    public final TextView endAddress;
    public final TextView startAddress;
    public final TextView durationText;
    public final TextView fareText;
    /**
     * Not final: it is read on each binding pass and by the back click listener at click time.
     */
    public OrderHallViewModel viewModel;

    public OrderGrabBindingBase(DataBindingComponent _bindingComponent, View _root, View _bgOne, View _bgTwo, LinearLayout _leftPanel, LinearLayout _statusPanel, TextView _grabBack, AppCompatButton _grabOrderButton, TextView _originText, ImageView _routeIcon, TextView _timeText, TextView _distanceText, MapView _routeMap, TextView _endAddress, TextView _startAddress, TextView _durationText, TextView _fareText) {
        // The nine slots match local field ids 0 to 8, which the subclass registers and dispatches
        // in onFieldChange.
        super(_bindingComponent, _root, 9);
        this.bgOne = _bgOne;
        this.bgTwo = _bgTwo;
        this.leftPanel = _leftPanel;
        this.statusPanel = _statusPanel;
        this.grabBack = _grabBack;
        this.grabOrderButton = _grabOrderButton;
        this.originText = _originText;
        this.routeIcon = _routeIcon;
        this.timeText = _timeText;
        this.distanceText = _distanceText;
        this.routeMap = _routeMap;
        this.endAddress = _endAddress;
        this.startAddress = _startAddress;
        this.durationText = _durationText;
        this.fareText = _fareText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates activity_grab_order and builds its binding. */
    public static OrderGrabBindingBase inflate(LayoutInflater inflater) {
        // With no parent and attachToParent false, the root comes back detached, and the caller
        // must add it to a view hierarchy.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_grab_order, null, false);
    }
}
