/*
 * Binds the call/continue dialog layout, which has two buttons and no binding expressions. The
 * view map locates the buttons, and the dirty-flag methods only track whether a rebind was
 * requested.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.res.ViewIds;
import androidx.databinding.ViewDataBinding;

public final class CallContinueBinding extends ActionButtonsBinding {

    /**
     * Puts btn_call in slot 1 and btn_continue in slot 2 of a three-slot array. Slot 0 is the root
     * LinearLayout, which the private constructor casts and clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(ViewIds.btn_call, 1);
        VIEW_IDS.put(ViewIds.btn_continue, 2);
    }
    public long dirtyFlags;

    public CallContinueBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, VIEW_IDS));
    }
    private CallContinueBinding(View view, Object[] bindings) {
        super(null, view, (Button) bindings[1], (Button) bindings[2]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // The -1 set just above is replaced here by 1, and a rebind is requested. A fresh binding
        // therefore reports pending work until executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    /** Inflates dialog_cancel_order_call and builds its binding. */
    public static CallContinueBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the returned root is not yet in
        // any view hierarchy.
        return DataBindingUtil.inflate(inflater, LayoutRes.dialog_cancel_order_call, null, false);
    }
}
