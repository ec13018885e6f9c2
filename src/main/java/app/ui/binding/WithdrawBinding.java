/*
 * Records the slots of the withdraw screen's toolbar, button, content list and fab, but binds no
 * data. executeBindings only clears the dirty flag, and onFieldChange declines every change, so
 * the views change only when set directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class WithdrawBinding extends DialogBindingBase {

    /**
     * Slots 1 to 4; none of these entries uses slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.btn_tixian, 2);
        sViewsWithIds.put(ViewIds.contentList, 3);
        sViewsWithIds.put(ViewIds.fab, 4);
    }

    public long mDirtyFlags;

    public WithdrawBinding(Object _bindingComponent, int _localFieldCount, View _root) {
        // All three arguments go straight to DialogBindingBase.
        super(_bindingComponent, _localFieldCount, _root);
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Any nonzero value makes hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
