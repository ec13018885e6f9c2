/*
 * Binds a layout that has no bound expressions. It keeps a static table from view ids to slot
 * indices 1 to 5 and a single dirty flag, and executeBindings only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class LoginBinding extends DialogBindingBase {
    /**
     * Maps each view id to its slot in the views array. The table is static, so every instance
     * shares it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.loginTitle, 1);
        sViewsWithIds.put(ViewIds.btnLogin, 2);
        sViewsWithIds.put(ViewIds.btnLoginTest, 3);
        sViewsWithIds.put(ViewIds.btnCountryCode, 4);
        sViewsWithIds.put(ViewIds.fab, 5);
    }

    public LoginBinding(Object bindingComponent, int localFieldCount, View view) {
        super(bindingComponent, localFieldCount, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
