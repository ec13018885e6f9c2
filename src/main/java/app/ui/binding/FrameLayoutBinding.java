/*
 * Holds the FrameLayout it is given and binds no variables or observables: super is told of zero
 * local fields, onFieldChange and setVariable always return false, and executeBindings writes no
 * view.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameLayoutBinding extends ViewDataBinding {
    public static final int VIEW_ID_COUNT;
    public long dirtyFlags;
    public final FrameLayout frameLayout;

    static {
        VIEW_ID_COUNT = 0;
    }

    public FrameLayoutBinding(DataBindingComponent bindingComponent, View root, FrameLayout frame) {
        super(bindingComponent, root, 0);
        this.frameLayout = frame;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // dirtyFlags is only ever 0 or 1: invalidateAll sets it and requests a rebind, and
            // this pass only clears it, so hasPendingBindings turns false once the pass has run.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates activity_navi_view and builds its binding. */
    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the caller has to add the root view
        // to a container itself.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_navi_view, null, false);
    }
}
