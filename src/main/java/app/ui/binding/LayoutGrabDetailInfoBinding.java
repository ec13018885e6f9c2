/*
 * Fills six text views of the hall order panel from six DriverOrderViewModel LiveData.
 * setViewModel marks bit 0x40 and onFieldChange marks bit i for local field i. executeBindings
 * then walks the six views in a loop where index i is at once the view's array position, the
 * switch case choosing its LiveData, the registration id and the dirty bit. A new model or a full
 * refresh reruns every index.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.res.ViewIds;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

/**
 * Binding of layout_grab_detail_info: the order's service type, pickup, destination, distance, fee
 * and price texts of DriverOrderViewModel (local fields 0 to 5, bits 0x1 to 0x20); 0x40 marks a new view model and
 * 0x80 a full refresh.
 */
public final class LayoutGrabDetailInfoBinding extends BottomPanelView {
    /**
     * Slots 15 to 19 are looked up by view id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.iv_logo, 15);
        viewIdMap.put(ViewIds.icon_vip, 16);
        viewIdMap.put(ViewIds.box_flight_info, 17);
        viewIdMap.put(ViewIds.service_flightNumber, 18);
        viewIdMap.put(ViewIds.tv_unreadMsgCount, 19);
    }

    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final LinearLayout linearLayout4;
    public final TextView textView5;
    public final View view6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    public final TextView textView12;
    public final ImageView imageView13;
    public final Button button14;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    /**
     * Parameter order differs from field order, e.g. textView8 comes first and textView10 last;
     * callers must follow this list.
     */
    public LayoutGrabDetailInfoBinding(DataBindingComponent bindingComponent, View root, TextView textView8,
            TextView textView7, LinearLayout linearLayout4, TextView msgText, View view6,
            ConstraintLayout rootLayout, ImageView imageView13, Button button14, TextView textView5,
            TextView textView12, TextView textView3, TextView textView2, TextView textView9,
            TextView textView11, TextView textView1, TextView textView10) {
        // The base gets textView1 as titleView, textView3 as stateTv, and 6 local field slots for
        // the six texts.
        super(bindingComponent, root, 6, textView1, textView3, msgText, button14, imageView13);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.linearLayout4 = linearLayout4;
        this.textView5 = textView5;
        this.view6 = view6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.imageView13 = imageView13;
        this.button14 = button14;
        this.rootLayout = rootLayout;
    }

    @Override
    public void setViewModel(DriverOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every loop step tests 0x40, so a new model re-registers and rewrites all six texts
            // on the next pass.
            dirtyFlags |= 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only value changes of fields 0 to 5 count; for example, field 4, the fee, sets 0x10.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x80, which every loop step also tests.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        DriverOrderViewModel vm = this.viewModel;
        // textView3 is the state label (stateTv), which the income-type collector writes.
        TextView[] views = {textView1, textView2, textView5, textView7, textView8, textView9};
        for (int i = 0; i < views.length; i++) {
            // Runs step i when bit i, 0x40 or 0x80 is set; for example, flags 0x8 run only step 3
            // and write the distance into textView7.
            if ((flags & (0xC0L | (1L << i))) == 0) {
                continue;
            }
            LiveData<String> text = null;
            // With no view model, text stays null, so the registration for id i is dropped and the
            // view gets a null text.
            if (vm != null) {
                switch (i) {
                    case 0: text = vm.getServiceTypeText(); break;
                    case 1: text = vm.getStartAddressText(); break;
                    case 2: text = vm.getEndAddressText(); break;
                    case 3: text = vm.getEstimatedDistanceText(); break;
                    case 4: text = vm.getFeeText(); break;
                    // Case 5, the price, falls to default.
                    default: text = vm.getPriceText(); break;
                }
            }
            updateLiveDataRegistration(i, text);
            TextViewBindingAdapter.setText(views[i], text != null ? text.getValue() : null);
        }
    }
}
