/*
 * Binds the cancel-order dialog layout, whose root LinearLayout holds a continue button and a
 * reset button. The static table puts btn_continue in slot 1 and btn_reset in slot 2. The
 * constructor passes them to the superclass as confirmButton and resetButton in that order, so
 * swapping the indices would swap the buttons. There are no data expressions: the dirty flag only
 * records a pending rebind, and executeBindings just clears it.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public final class ResetContinueBinding extends ActionButtonsBindingBase {


    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.btn_continue, 1);
        viewIdMap.put(ViewIds.btn_reset, 2);
    }

    public long mDirtyFlags = -1L;

    public ResetContinueBinding(View root) {
        // 3 slots cover the root at index 0 and the two mapped buttons.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdMap));
    }

    private ResetContinueBinding(View root, Object[] bindings) {
        super(null, root, (Button)bindings[1], (Button)bindings[2]);
        LinearLayout items = (LinearLayout) bindings[0];
        items.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Inflates dialog_cancel_order and builds its binding. */
    public static ResetContinueBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must place the
        // returned root itself.
        return DataBindingUtil.inflate(inflater, LayoutRes.dialog_cancel_order, null, false);
    }
}
