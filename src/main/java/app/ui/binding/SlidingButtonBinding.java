/*
 * Binding for a layout that holds one sliding button view, mapped to slot 1. It has no
 * expressions, so its only state is a dirty bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

import id.ss564.lib.slidingbutton.SlidingButton;
import androidx.databinding.DataBindingComponent;

public final class SlidingButtonBinding extends SlidingButtonBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds.slidingButton, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this){
            // Clearing under the lock keeps hasPendingBindings consistent with invalidateAll calls
            // on other threads.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // No local fields are observed, so every notice is rejected.
        return false;
    }

    public SlidingButtonBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull SlidingButton mSlidingButton) {
        // The single view is passed on to SlidingButtonBindingBase.
        super(bindingComponent, root, mSlidingButton);
    }
}
