/*
 * Holds a confirm dialog's title, content and two buttons as plain views. No data is bound, so
 * executeBindings only clears the dirty flag, and onFieldChange declines every change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class DialogConfirmBinding extends AbstractConfirmBinding {

    /**
     * Slots 1 to 4 for the title, content, positive button and negative button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.content, 2);
        sViewsWithIds.put(ViewIds.positive_button, 3);
        sViewsWithIds.put(ViewIds.negative_button, 4);
    }

    public long mDirtyFlags;

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root,
            TextView content, Button negativeButton, Button positiveButton,
            TextView title) {
        // The base receives the title, negative button, positive button and content in that order,
        // which differs from this constructor's parameter order.
        super(bindingComponent, root, title, negativeButton, positiveButton, content);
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
