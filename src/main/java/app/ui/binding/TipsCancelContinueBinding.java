/*
 * Binds the cancel order policy dialog, with a tips text and cancel and continue buttons. It binds
 * no expressions. invalidateAll sets one dirty bit and requests a rebind, executeBindings only
 * clears it, and inflate builds an instance from the layout.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class TipsCancelContinueBinding extends ButtonsBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 hold the tips text, cancel button and continue button by their view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tvTips, 1);
        sViewsWithIds.put(ViewIds.btn_cancel, 2);
        sViewsWithIds.put(ViewIds.btn_continue, 3);
    }

    public long mDirtyFlags;

    /**
     * Arguments are passed to the base constructor in this exact order, with the root first and
     * the binding component last.
     */
    public TipsCancelContinueBinding(View root, Button btnCancel, Button btnContinue, TextView tvTips, DataBindingComponent bindingComponent) {
        super(root, btnCancel, btnContinue, tvTips, bindingComponent);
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
            mDirtyFlags = 0;
        }
    }

    /** Inflates dialog_cancel_order_policy and builds its binding. */
    public static TipsCancelContinueBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the caller must add the returned root view
        // somewhere itself.
        return DataBindingUtil.inflate(inflater, LayoutRes.dialog_cancel_order_policy, null, false);
    }
}
