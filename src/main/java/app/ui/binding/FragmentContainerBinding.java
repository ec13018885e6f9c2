/*
 * Wraps a layout whose one bound view is a FrameLayout container and which has no data.
 * invalidateAll marks bit 0 and asks for a rebind, and executeBindings only resets the flags, so
 * hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentContainerBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public long mDirtyFlags;
    public final FrameLayout frameLayout;

    static {
        DEFAULT_ID = 0;
    }

    public FragmentContainerBinding(DataBindingComponent component, View view, FrameLayout frameLayout) {
        super(component, view, 0);
        this.frameLayout = frameLayout;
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
        // No slots are observed (0 in the super call), so no change can make this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates activity_process_order and builds its binding. */
    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the root must be added to a view
        // hierarchy by the caller.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_process_order, null, false);
    }
}
