/*
 * Concrete fee dialog binding with no binding expressions: invalidateAll marks bit 1 and requests
 * a rebind, and executeBindings only clears the flag, so the views keep whatever state callers set
 * on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.res.ViewIds;
import androidx.databinding.DataBindingComponent;

public final class FeeDialogBindingImpl extends FeeDialogBinding {

    /**
     * Maps the title, close, content and positive button view ids to binding slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Read and written only under this instance's lock in each method below; nonzero means a
     * rebind is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.feeClose, 2);
        sViewsWithIds.put(ViewIds.content, 3);
        sViewsWithIds.put(ViewIds.positive_button, 4);
    }

    public FeeDialogBindingImpl(DataBindingComponent bindingComponent, View rootView, TextView titleText, FrameLayout contentContainer, Button positiveButton, TextView feeCloseText) {
        super(bindingComponent, rootView, titleText, contentContainer, positiveButton, feeCloseText);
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
        // Always false: with no registered sources there is nothing to mark dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
