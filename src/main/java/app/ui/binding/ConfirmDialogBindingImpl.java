/*
 * Concrete confirm dialog binding with no binding expressions: a rebind only clears the dirty
 * flag, so a binding is pending only between invalidateAll and the next executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

    /**
     * Maps the content, positive and negative button view ids to binding slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Nonzero means a rebind is pending; invalidateAll sets 1 and executeBindings resets it to 0,
     * both under this instance's lock.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.content, 1);
        sViewsWithIds.put(ViewIds.positive_button, 2);
        sViewsWithIds.put(ViewIds.negative_button, 3);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No data source is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public ConfirmDialogBindingImpl(View rootView, Button negativeButton, Button positiveButton, TextView content, DataBindingComponent component) {
        super(rootView, negativeButton, positiveButton, content, component);
    }
}
