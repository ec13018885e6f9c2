/*
 * Holds the views of the order detail page as public final fields so code can reach them without
 * looking them up; it observes no values and accepts no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the order detail page of the Google variant (activity_order_detail_google).
 */
public abstract class BaseOrderDetailBinding extends ViewDataBinding {
    public final View bgOne;
    public final View bgTwo;
    public final LinearLayout llOrderInfo;
    public final TextView orderState;
    public final TextView tvOrderState;
    public final TextView tvOrderDeparture;
    public final TextView tvOrderDestination;
    public final TextView tvOrderPriceHint;
    public final TextView tvOrderExtra;
    public final ImageView imgOrderTips;
    public final RecyclerView rvOrderPrice;
    public final TextView tvOrderDriverName;
    public final TextView tvOrderDriverPhone;
    public final View toolbar;

    public BaseOrderDetailBinding(DataBindingComponent bindingComponent, View root, View bgOne, View bgTwo,
            LinearLayout llOrderInfo, TextView orderState, TextView tvOrderState, TextView tvOrderDeparture,
            TextView tvOrderDestination, TextView tvOrderPriceHint, TextView tvOrderExtra,
            ImageView imgOrderTips, RecyclerView rvOrderPrice, TextView tvOrderDriverName,
            TextView tvOrderDriverPhone, View toolbar) {
        // Reserves 12 local field slots for observed values; this class itself registers none.
        super(bindingComponent, root, 12);
        // Arguments are stored as given, so the caller must pass each view in the position of its
        // field; most share the TextView type, so a swap would still compile.
        this.bgOne = bgOne;
        this.bgTwo = bgTwo;
        this.llOrderInfo = llOrderInfo;
        this.orderState = orderState;
        this.tvOrderState = tvOrderState;
        this.tvOrderDeparture = tvOrderDeparture;
        this.tvOrderDestination = tvOrderDestination;
        this.tvOrderPriceHint = tvOrderPriceHint;
        this.tvOrderExtra = tvOrderExtra;
        this.imgOrderTips = imgOrderTips;
        this.rvOrderPrice = rvOrderPrice;
        this.tvOrderDriverName = tvOrderDriverName;
        this.tvOrderDriverPhone = tvOrderDriverPhone;
        this.toolbar = toolbar;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so values reach this binding only through its fields.
        return false;
    }
}
