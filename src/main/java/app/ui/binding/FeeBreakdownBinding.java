package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

/**
 * This binding observes nothing. b() only clears the flags and k() returns false, so this class
 * never sets the list views.
 */
public final class FeeBreakdownBinding extends BaseListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.feeClose, 1);
        sViewsWithIds.put(ViewIds.rv_fee_breakdown, 2);
    }

    public long mDirtyFlags;

    public FeeBreakdownBinding(f_2 bindingComponent, View root,
            FrameLayout container, RecyclerView recyclerView) {
        // container becomes flContainer and recyclerView becomes rvList in the base class.
        super(bindingComponent, root, container, recyclerView);
    }
    @Override
    public final void b() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean g() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void h() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
