/*
 * Holds the views of the order map screen: a map view, back and navigation icons, legend and
 * location layouts, an info card, two background views and three order texts, plus a mutable
 * OrderInfoViewModel reference that the concrete binding reads on each rebind. It reserves three
 * observed sources and accepts no variable through setVariable.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderInfoViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MapOrderBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final View bgOne;

    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final ConstraintLayout locationLayout;

    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView orderPriceText;

    /**
     * Not final and may be null; the concrete binding then writes null text to all three order
     * texts.
     */
    public OrderInfoViewModel viewModel;

    @NonNull
    public final View bgTwo;

    @NonNull
    public final CardView infoBox;

    @NonNull
    public final ConstraintLayout markerLayout;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView orderStatusText;

    @NonNull
    public final ImageView backButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public MapOrderBinding(DataBindingComponent component, View view, View view2, View view3, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView2, LinearLayout linearLayout, MapView mapView2, CardView cardView, TextView textView, TextView textView2, TextView textView3) {
        // The 3 reserves three observed-source slots, matching the three StateFlow registrations
        // of the concrete binding.
        super(component, view, 3);
        this.bgOne = view2;
        this.bgTwo = view3;
        this.navigationIcon = imageView;
        this.locationLayout = constraintLayout;
        this.markerLayout = constraintLayout2;
        this.backButton = imageView2;
        this.legendLayout = linearLayout;
        this.mapView = mapView2;
        this.infoBox = cardView;
        this.orderNumberText = textView;
        this.orderStatusText = textView2;
        this.orderPriceText = textView3;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so viewModel is never assigned through the generic variable
        // path.
        return false;
    }

    /** Inflates activity_heat_map and builds its binding. */
    public static MapOrderBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller adds the returned root to a window
        // or container.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_heat_map, null, false);
    }
}
