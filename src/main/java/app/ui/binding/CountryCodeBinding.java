/*
 * Holds two country code text views with nothing bound to them; a bindings pass just clears the
 * dirty state, and every change report is declined.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class CountryCodeBinding extends BaseBalanceBinding {

    /**
     * View ids of the two codes, at slots 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.countryCodeCh, 1);
        sViewsWithIds.put(ViewIds.countryCodeHk, 2);
    }

    public long mDirtyFlags;

    /**
     * The base stores textLeft as tvFirst and textRight as tvSecond, by position.
     */
    public CountryCodeBinding(DataBindingComponent bindingComponent, View root,
            TextView textLeft, TextView textRight) {
        super(bindingComponent, root, textLeft, textRight);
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
            // Any nonzero value makes hasPendingBindings true until the next executeBindings
            // resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
