/*
 * Concrete title bar binding that observes nothing and leaves the views in the base. invalidateAll
 * sets bit 0 and asks for a rebind, and executeBindings clears it without touching a view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class TitleBarBinding extends BaseTitleBarBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Id table for ViewDataBinding.mapBindings: the toolbar goes to bindings index 1 and the
        // title bar view to index 2.
        viewIdMap.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.titleBarView, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is refused.
        return false;
    }

    public TitleBarBinding(DataBindingComponent component, View view, View startView, View endView,
            LinearLayout contentLayout) {
        super(component, view, startView, endView, contentLayout);
    }
}
