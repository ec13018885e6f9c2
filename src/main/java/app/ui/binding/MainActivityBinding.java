/*
 * Data binding for a layout that exposes one FrameLayout to callers and tracks pending rebinds in
 * a single flag word guarded by the instance lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_main: its root FrameLayout holds the activity's fragments (login or home).
 * It observes nothing, so executeBindings only clears the flags.
 */
public final class MainActivityBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    /**
     * Zero means no pending bindings; invalidateAll sets it to 1 and executeBindings resets it,
     * both under the lock.
     */
    public long dirtyFlags;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout) {
        // Passing 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every set is rejected.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
