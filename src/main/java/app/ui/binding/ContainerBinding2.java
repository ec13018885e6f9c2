/*
 * Binds a layout that is only a FrameLayout container, with no data to bind. invalidateAll sets
 * one dirty bit and requests a rebind, and executeBindings just clears it again.
 * hasPendingBindings is therefore true only between those two calls.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ContainerBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public long mDirtyFlags;
    public final FrameLayout frameLayout;

    static {
        DEFAULT_ID = 0;
    }

    public ContainerBinding2(DataBindingComponent component, View view, FrameLayout frameLayout) {
        super(component, view, 0);
        this.frameLayout = frameLayout;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock is the whole pass; no view is touched.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates activity_payout_methods and builds its binding. */
    public static ContainerBinding2 inflate(LayoutInflater inflater) {
        // No parent is given and attachToParent is false, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_payout_methods, null, false);
    }
}
