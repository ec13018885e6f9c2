/*
 * Binds the heat map type dialog: a close button, the type list and a positive button. Nothing is
 * bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class HeatmapDialogBinding extends DialogBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its binding slot, starting at 1.
        sViewsWithIds.put(ViewIds.btnClose, 1);
        sViewsWithIds.put(ViewIds.rv_heatmapType, 2);
        sViewsWithIds.put(ViewIds.positive_button, 3);
    }

    public long dirtyFlags;

    public HeatmapDialogBinding(Object _bindingComponent, int _localFieldCount, View root) {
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
        // Schedules a pass whose only effect is to clear this bit again.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so changes are never handled.
        return false;
    }
}
