/*
 * Binds the fee breakdown dialog: a container and a RecyclerView, stored by the base class, with
 * no data bound. Instances come from inflate; executeBindings only clears the dirty flag, and
 * every observable change is declined.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public final class FeeBreakdownBinding extends BaseListBinding {

    /**
     * The close control and the fee list, at slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feeClose, 1);
        sViewsWithIds.put(ViewIds.rv_fee_breakdown, 2);
    }

    public long mDirtyFlags;

    public FeeBreakdownBinding(DataBindingComponent bindingComponent, View root,
            FrameLayout container, RecyclerView recyclerView) {
        // container becomes flContainer and recyclerView becomes rvList in the base, by position.
        super(bindingComponent, root, container, recyclerView);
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

    /** Inflates dialog_fee_breakdown and builds its binding. */
    public static FeeBreakdownBinding inflate(LayoutInflater inflater) {
        // The root is built without a parent and left unattached, so it shows only once the caller
        // adds it to a container.
        return DataBindingUtil.inflate(inflater, LayoutRes.dialog_fee_breakdown, null, false);
    }
}
