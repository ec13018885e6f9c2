/*
 * Holds the views of an activity detail screen without binding any data to them. The constructor
 * receives the views ready-made and hands them to the base class, which stores them as fields. A
 * bindings pass only clears the dirty state, and no observable change is ever accepted, so the
 * screen changes only when callers set text on the views directly. The id table records which slot
 * each view id occupies.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class ActivityDetailBinding extends BaseActivityBinding {

    /**
     * Maps each view id to its slot index, from 1 to 14; no entry uses slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.act_flag, 1);
        sViewsWithIds.put(ViewIds.actNew, 2);
        sViewsWithIds.put(ViewIds.actName, 3);
        sViewsWithIds.put(ViewIds.barrier_top, 4);
        sViewsWithIds.put(ViewIds.actContent, 5);
        sViewsWithIds.put(ViewIds.act_status, 6);
        sViewsWithIds.put(ViewIds.actPeriod, 7);
        sViewsWithIds.put(ViewIds.actTime, 8);
        sViewsWithIds.put(ViewIds.act_divider, 9);
        sViewsWithIds.put(ViewIds.actIncomeToday, 10);
        sViewsWithIds.put(ViewIds.actProcess, 11);
        sViewsWithIds.put(ViewIds.act_max_price, 12);
        sViewsWithIds.put(ViewIds.act_get_price, 13);
        sViewsWithIds.put(ViewIds.barrier_price, 14);
    }

    public long mDirtyFlags;

    /**
     * The views are forwarded to the base constructor by position, so a view's field in the base
     * class is decided by its place in this list, not by the parameter name here.
     */
    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root,
            TextView statusNew, View typeIndicator, TextView titleText,
            TextView timeText, ConstraintLayout topSection, TextView actGetPrice,
            TextView actMaxPrice, TextView actProcess, TextView actIncomeToday,
            TextView actTime, TextView actPeriod, TextView actStatus) {
        super(bindingComponent, root, statusNew, typeIndicator, titleText, timeText, topSection, actGetPrice, actMaxPrice, actProcess, actIncomeToday, actTime, actPeriod, actStatus);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean; hasPendingBindings then
            // returns false until invalidateAll sets the flag to 1 again.
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so every change report is declined.
        return false;
    }
}
