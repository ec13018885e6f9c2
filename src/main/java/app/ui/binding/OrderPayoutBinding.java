/*
 * Shows an order's payout amounts from DriverOrderViewModel in three text views. Two LiveData
 * values are observed, getRealTotalFeeText in slot 0 and getDriverTotalText in slot 1. Each change
 * sets its dirty bit through onFieldChange, and executeBindings rebuilds only the texts that
 * depend on it. The revenue value is shown twice, raw in titleText and after a string resource
 * prefix in statusText, while the actual price goes to timeText with a prefix of its own.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;

import app.res.StringRes;
import app.res.ViewIds;

public final class OrderPayoutBinding extends AbstractSlidingFabBinding {

    /**
     * View ids to slots 4 to 13.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.main_content, 5);
        sViewsWithIds.put(ViewIds.bill_check_tips, 6);
        sViewsWithIds.put(ViewIds.btnChangePayMethods, 7);
        sViewsWithIds.put(ViewIds.payout_price_detail, 8);
        sViewsWithIds.put(ViewIds.bottom_layout, 9);
        sViewsWithIds.put(ViewIds.slidingButton, 10);
        sViewsWithIds.put(ViewIds.restBtn, 11);
        sViewsWithIds.put(ViewIds.finishContinueBtn, 12);
        sViewsWithIds.put(ViewIds.fbtnBack, 13);
    }

    /**
     * Nothing in this class assigns it; whatever it holds at a full rebind is attached to
     * titleText.
     */
    public InverseBindingListener mCallback;

    public long mDirtyFlags;

    /**
     * The views go to the base by position, in the order listed.
     */
    public OrderPayoutBinding(DataBindingComponent bindingComponent, View root,
            TextView timeText, TextView amountText, View divider,
            TextView titleText, CustomFloatingActionButton fabMenu,
            AppCompatButton continueBtn, ConstraintLayout contentLayout,
            TextView statusLabel, TextView statusText, TextView notifyText,
            AppCompatButton restBtn, SlidingButton swipeSlider, View footerView) {
        super(bindingComponent, root, timeText, amountText, divider, titleText, fabMenu, continueBtn, contentLayout,
                statusLabel, statusText, notifyText, restBtn, swipeSlider, footerView);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The pending bits are taken and cleared under the lock, so a change that arrives during
        // this pass schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits: 0x1 actual price changed, 0x2 revenue changed, 0x8 full rebind; the masks also
        // include 0x4. Example: only getDriverTotalText emits, giving 0x2; 0xd misses, so timeText
        // keeps its text, while 0xe hits and both revenue texts are rebuilt.
        DriverOrderViewModel viewModel = mViewModel;
        String viewModelActualPriceTitleOrderStateOrdinaryPayoutTextView0;
        String viewModelRevenuePrice;
        String viewModelRevenuePriceTitleOrderStateOrdinaryPayoutTextView0;
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData viewModelActualPrice1;
                if (viewModel != null) {
                    viewModelActualPrice1 = viewModel.getRealTotalFeeText();
                } else {
                    viewModelActualPrice1 = null;
                }
                // Points slot 0 at the current LiveData, or clears it with no view model, so later
                // values reach onFieldChange.
                updateLiveDataRegistration(0, viewModelActualPrice1);
                String viewModelActualPrice = viewModelActualPrice1 != null ? (String) viewModelActualPrice1.getValue() : null;
                // The prefix string is looked up through timeText's resources, and the actual
                // price is appended to it.
                viewModelActualPriceTitleOrderStateOrdinaryPayoutTextView0 = timeText.getResources()
                        .getString(StringRes.order_state_payout_actual_price) + viewModelActualPrice;
            } else {
                viewModelActualPriceTitleOrderStateOrdinaryPayoutTextView0 = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData viewModelRevenuePrice1;
                if (viewModel != null) {
                    viewModelRevenuePrice1 = viewModel.getDriverTotalText();
                } else {
                    viewModelRevenuePrice1 = null;
                }
                updateLiveDataRegistration(1, viewModelRevenuePrice1);
                if (viewModelRevenuePrice1 != null) {
                    viewModelRevenuePrice = (String) viewModelRevenuePrice1.getValue();
                } else {
                    viewModelRevenuePrice = null;
                }
                // The same pattern for revenue, using its own prefix resource looked up through
                // statusText's resources.
                viewModelRevenuePriceTitleOrderStateOrdinaryPayoutTextView0 = statusText.getResources()
                        .getString(StringRes.order_state_payout_revenue_price) + viewModelRevenuePrice;
            } else {
                viewModelRevenuePrice = null;
                viewModelRevenuePriceTitleOrderStateOrdinaryPayoutTextView0 = null;
            }
        } else {
            viewModelRevenuePrice = null;
            viewModelActualPriceTitleOrderStateOrdinaryPayoutTextView0 = null;
            viewModelRevenuePriceTitleOrderStateOrdinaryPayoutTextView0 = null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // titleText gets the revenue value with no prefix; statusText gets the prefixed form.
            TextViewBindingAdapter.setText(this.titleText, viewModelRevenuePrice);
            TextViewBindingAdapter.setText(this.statusText, viewModelRevenuePriceTitleOrderStateOrdinaryPayoutTextView0);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // mCallback is called on each text change of titleText; it is attached only on a full
            // rebind.
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, this.mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, viewModelActualPriceTitleOrderStateOrdinaryPayoutTextView0);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 marks a full rebind, covering every text and the watcher.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; other ids are ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelActualPrice((LiveData) object, fieldId);
        case 1 :
            return onChangeViewModelRevenuePrice((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActualPrice(LiveData ViewModelActualPrice, int fieldId) {
        // Field id 0 is the LiveData value itself; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRevenuePrice(LiveData ViewModelRevenuePrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
