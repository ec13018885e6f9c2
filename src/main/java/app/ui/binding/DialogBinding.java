/*
 * Binds the dialog layout, with one dirty bit as its only state. invalidateAll sets the bit and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it, since no view
 * here is bound to an expression.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class DialogBinding extends AbstractDialogBinding {

    /**
     * Maps each view resource id to its index in the view array the layout is scanned into, e.g.
     * the title at 1 and the positive button at 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.content, 2);
        sViewsWithIds.put(ViewIds.negative_button, 3);
        sViewsWithIds.put(ViewIds.positive_button, 4);
    }

    public long mDirtyFlags;

    public DialogBinding(DataBindingComponent bindingComponent, View root, TextView title, Button negativeButton, Button positiveButton, TextView content) {
        super(bindingComponent, root, title, negativeButton, positiveButton, content);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Clearing the flag ends the pending state, so
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
