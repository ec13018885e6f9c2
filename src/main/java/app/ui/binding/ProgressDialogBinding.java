/*
 * Binds a progress dialog with a title, a progress line and a dismiss button. It observes nothing,
 * and its rebind pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class ProgressDialogBinding extends DialogBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its binding slot, 1 through 3.
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.line_progress_view, 2);
        sViewsWithIds.put(ViewIds.btn_dismiss, 3);
    }

    public long dirtyFlags;

    public ProgressDialogBinding(Object _bindingComponent, int _localFieldCount, View root) {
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
        // Schedules executeBindings, which clears the bit so hasPendingBindings returns false
        // again.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
