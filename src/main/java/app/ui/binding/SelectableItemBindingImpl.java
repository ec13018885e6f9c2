/*
 * Concrete selectable item binding with no binding expressions: invalidateAll marks bit 1 and
 * schedules a rebind, and executeBindings just clears it, so the name and icons keep whatever
 * callers set on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class SelectableItemBindingImpl extends SelectableItemBinding2 {

    /**
     * Maps tv_name, iv_slt and iv_current to binding slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * 1 between invalidateAll and the next executeBindings, 0 otherwise; accessed under this
     * instance's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.tv_name, 1);
        sViewsWithIds.put(ViewIds.iv_slt, 2);
        sViewsWithIds.put(ViewIds.iv_current, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only in the window after invalidateAll and before the rebind runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public SelectableItemBindingImpl(DataBindingComponent bindingComponent, View rootView, FrameLayout container, ImageView selectionIcon, ImageView currentIcon, TextView nameText) {
        super(bindingComponent, rootView, container, selectionIcon, currentIcon, nameText);
    }
}
