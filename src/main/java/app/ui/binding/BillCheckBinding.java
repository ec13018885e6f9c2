package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

import app.res.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

/**
 * Binds the bill-check screen; only the money text (moneyDetailTitle) is driven by data: the bill's
 * running total, totalFeeText, which the view model recomputes as the driver edits the fee rows.
 */
public final class BillCheckBinding extends BaseMoneyDetailBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Passed along with the total on full rebinds only; it may be null.
     */
    public InverseBindingListener titleTextAttrChanged;
    /**
     * Bit 0 means the total data changed and bit 2 means a full rebind from invalidateAll; bit 1
     * also sits in the total's mask.
     */
    public long mDirtyFlags;

    static {
        viewIdMap.put(ViewIds.toolbar, 3);
        viewIdMap.put(ViewIds.main_content, 4);
        viewIdMap.put(ViewIds.bill_check_tips, 5);
        viewIdMap.put(ViewIds.base_money_recyclerView, 6);
        viewIdMap.put(ViewIds.money_content_layout, 7);
        viewIdMap.put(ViewIds.order_bill_check_money_content_tips1, 8);
        viewIdMap.put(ViewIds.order_bill_check_money_content_tips2, 9);
        viewIdMap.put(ViewIds.money_detail_recyclerView, 10);
        viewIdMap.put(ViewIds.bottom_layout, 11);
        viewIdMap.put(ViewIds.slidingButton, 12);
        viewIdMap.put(ViewIds.fbtnBack, 13);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock, so a total change during the bind sets bit 0 again
            // and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DriverOrderViewModel model = this.viewModel;
        // 7 is bits 0, 1 and 2, so the total is reread on a total change, on bit 1, or on a full
        // rebind.
        long titleDirty = 7L & dirtyFlags;
        String title;
        if (titleDirty != 0L) {
            LiveData titleData;
            // With no model, slot 0 is registered with null, which drops any observer left from an
            // earlier model.
            if (model != null) {
                titleData = model.getTotalFeeText();
            } else {
                titleData = null;
            }
            updateLiveDataRegistration(0, titleData);
            // The text stays null when the model or its total data is absent, and the view is
            // then set with null.
            if (titleData != null) {
                title = (String) titleData.getValue();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.moneyDetailTitle, title);
        }
        // The attr-changed listener is attached only on a full rebind (bit 2), not on every total
        // change.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.moneyDetailTitle, null, null, null, this.titleTextAttrChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0, the total data, is the only observed slot.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        // fieldId 0 means the whole value changed. Other ids leave the flags untouched and return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public BillCheckBinding(DataBindingComponent component, View view, RecyclerView baseMoneyRecyclerView,
            TextView moneyDetailTitle, View billCheckTips, LinearLayout bottomLayout,
            CustomFloatingActionButton fbtnBack, LinearLayout moneyContentLayout,
            RecyclerView moneyDetailRecyclerView, SlidingButton slidingButton, View toolbar) {
        super(component, view, baseMoneyRecyclerView, moneyDetailTitle, billCheckTips, bottomLayout, fbtnBack,
                moneyContentLayout, moneyDetailRecyclerView, slidingButton, toolbar);
    }
}
