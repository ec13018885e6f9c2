/*
 * Binds a base money label and value pair. It binds nothing; its only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class MoneyBreakdownBinding extends DialogBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 hold the label and value views.
        sViewsWithIds.put(ViewIds.tv_money_base_label, 1);
        sViewsWithIds.put(ViewIds.tv_money_base_value, 2);
    }

    public long dirtyFlags;

    public MoneyBreakdownBinding(Object _bindingComponent, int _localFieldCount, View root) {
        super(_bindingComponent, _localFieldCount, root);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
            dirtyFlags = 0x1L;
        }
        // Schedules a pass that only clears the bit again.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, every change notification goes unhandled.
        return false;
    }
}
