/*
 * Concrete map screen binding that pushes three OrderInfoViewModel StateFlow values into text
 * views: orderCount into orderNumberText, couponCode into orderStatusText and remark into
 * orderPriceText. Each flow owns slot 0, 1 or 2 and dirty bit 1, 2 or 4; onFieldChange sets that
 * bit when the flow emits and executeBindings rereads only the flagged flows. invalidateAll sets
 * bit 16, which every mask contains, so all three texts refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderInfoViewModel;

import app.res.ViewIds;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binds OrderInfoViewModel's remark (the spot's address), couponCode (tips) and orderCount to three TextViews. Bits 1, 2
 * and 4 mark those sources, indexed 0 to 2 in k(). Bit 16 comes from h(), and bit 8 shares every
 * mask with it.
 */
public final class MapOrderBindingImpl extends MapOrderBinding {

    /**
     * Maps ten view ids without binding expressions to binding slots 4 to 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 1, 2 and 4 mark the remark, couponCode and orderCount flows and 16 a full refresh;
     * accessed under this instance's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.mapview, 4);
        sViewsWithIds.put(ViewIds.btnBack, 5);
        sViewsWithIds.put(ViewIds.orderBtnLocation, 6);
        sViewsWithIds.put(ViewIds.ll_legend, 7);
        sViewsWithIds.put(ViewIds.bg_one, 8);
        sViewsWithIds.put(ViewIds.bg_two, 9);
        sViewsWithIds.put(ViewIds.infoBox, 10);
        sViewsWithIds.put(ViewIds.tvOrderNumTitle, 11);
        sViewsWithIds.put(ViewIds.ivNavi, 12);
        sViewsWithIds.put(ViewIds.fixedMarker, 13);
    }

    public MapOrderBindingImpl(DataBindingComponent bindingComponent, View rootView, View bgOne, View bgTwo, ImageView navigationIcon, ConstraintLayout locationLayout, ConstraintLayout markerLayout, ImageView backButton, LinearLayout legendLayout, MapView mapView, CardView infoBox, TextView orderNumberText, TextView orderStatusText, TextView orderPriceText) {
        super(bindingComponent, rootView, bgOne, bgTwo, navigationIcon, locationLayout, markerLayout, backButton, legendLayout, mapView, infoBox, orderNumberText, orderStatusText, orderPriceText);
    }

    @Override
    public final void executeBindings() {
        String str = null;
        String str2;
        String str3;
        long flags;
        // Snapshot and clear under the lock, so emissions during the pass set new bits for the
        // next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderInfoViewModel viewModel = this.viewModel;
        // 31 = 1 + 2 + 4 + 8 + 16; each flow's mask is its own bit plus 8 and 16, for example 26 =
        // 2 + 8 + 16 for couponCode.
        if ((flags & 31) != 0) {
            if ((flags & 25) != 0) {
                MutableStateFlow stateFlow = viewModel != null ? viewModel.getRemark() : null;
                // Moves the slot 0 observer to the current flow, or unregisters it when the view
                // model is null, so a replaced view model no longer triggers rebinds.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, stateFlow);
                if (stateFlow != null) {
                    str3 = (String) stateFlow.getValue();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            if ((flags & 26) != 0) {
                MutableStateFlow stateFlow2 = viewModel != null ? viewModel.getCouponCode() : null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow2);
                if (stateFlow2 != null) {
                    str2 = (String) stateFlow2.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            // str keeps its initial null when this block is skipped, while the other two values
            // are assigned on every branch.
            if ((flags & 28) != 0) {
                MutableStateFlow stateFlow3 = viewModel != null ? viewModel.getOrderCount() : null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, stateFlow3);
                if (stateFlow3 != null) {
                    str = (String) stateFlow3.getValue();
                }
            }
        } else {
            str2 = null;
            str3 = null;
        }
        // A null view model or flow still writes null text to each flagged view.
        if ((28 & flags) != 0) {
            TextViewBindingAdapter.setText(this.orderNumberText, str);
        }
        if ((flags & 26) != 0) {
            TextViewBindingAdapter.setText(this.orderStatusText, str2);
        }
        if ((flags & 25) != 0) {
            TextViewBindingAdapter.setText(this.orderPriceText, str3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0, 1 or 2 sets bit 1, 2 or 4; only property id 0 counts, and any other id or slot
        // returns false so no rebind is requested.
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Assigns 16 instead of OR-ing it, replacing pending source bits, but 16 matches every
        // mask so each flow is reread anyway.
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}
