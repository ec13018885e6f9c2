/*
 * Binds a fee breakdown row with a label and a value. It has no bound expressions, so its dirty
 * flag only tracks whether a rebind was requested.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class FeeBreakdownBinding2 extends BaseTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.tv_fee_breakdown_label, 1);
        sViewsWithIds.put(ViewIds.tv_fee_breakdown_value, 2);
    }

    public long dirtyFlags;

    public FeeBreakdownBinding2(DataBindingComponent bindingComponent, View root, TextView tvFeeBreakdownLabel, TextView tvFeeBreakdownValue) {
        super(bindingComponent, root, tvFeeBreakdownLabel, tvFeeBreakdownValue);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting the bit makes hasPendingBindings return true until the next executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification is reported as
        // unhandled.
        return false;
    }

}
