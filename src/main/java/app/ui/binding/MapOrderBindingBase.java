/*
 * Declares an abstract binding base for the map order screen. It keeps the map view, order card,
 * sliding button, text views, background views and two nested bindings that a subclass passes in,
 * plus a public viewModel field. It reserves 19 local field slots for observable registrations,
 * but accepts no binding variables. A subclass must therefore supply the logic that fills these
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class MapOrderBindingBase extends ViewDataBinding {


    public static final int NONE = 0;
    /**
     * Mutable and public, and setVariable below never assigns it. It holds null until code writes
     * the field directly.
     */
    public DriverOrderViewModel viewModel;
    public final View topBg;
    public final View bottomBg;
    public final ConstraintLayout rootLayout;
    public final LinearLayout startBar;
    public final LinearLayout endBar;
    public final MapView mapView;
    public final TextView addressText;
    public final FlightLabelVipBinding labelVipBinding;
    public final ImageView iconImage;
    public final CardView orderCard;
    public final BottomActionView processButtonsBinding;
    public final ConstraintLayout bottomBox;
    public final LinearLayout actionLayout;
    public final TextView titleText;
    public final SlidingButton slidingButton;

    public final TextView priceText;
    public final TextView distanceText;
    public final TextView durationText;
    public MapOrderBindingBase(DataBindingComponent component, View root, View topBg, View bottomBg, ConstraintLayout rootLayout, LinearLayout startBar, LinearLayout endBar, MapView mapView, TextView addressText, FlightLabelVipBinding labelVipBinding, ImageView iconImage, CardView orderCard, BottomActionView processButtonsBinding, ConstraintLayout bottomBox, LinearLayout actionLayout, TextView titleText, SlidingButton slidingButton, TextView priceText, TextView distanceText, TextView durationText) {
        // 19 is the local field count, which fixes how many observable slots, 0 to 18, a subclass
        // can register.
        super(component, root, 19);
        this.topBg = topBg;
        this.bottomBg = bottomBg;
        this.rootLayout = rootLayout;
        this.startBar = startBar;
        this.endBar = endBar;
        this.mapView = mapView;
        this.addressText = addressText;
        this.labelVipBinding = labelVipBinding;
        this.iconImage = iconImage;
        this.orderCard = orderCard;
        this.processButtonsBinding = processButtonsBinding;
        this.bottomBox = bottomBox;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.slidingButton = slidingButton;
        this.priceText = priceText;
        this.distanceText = distanceText;
        this.durationText = durationText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so nothing can be bound through the generic setter.
        return false;
    }
}
