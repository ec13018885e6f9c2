/*
 * Holds a dialog layout's view-id map and the minimal dirty-flag bookkeeping for a binding that
 * observes no data. invalidateAll marks one bit and requests a rebind, and executeBindings only
 * clears that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class PortInfoBinding extends DialogBindingBase {

    /**
     * Assigns twelve layout ids to binding slots 1 to 12.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ViewIds.icon_vip, 1);
        VIEW_ID_MAP.put(ViewIds.icon_phone, 2);
        VIEW_ID_MAP.put(ViewIds.icon_time, 3);
        VIEW_ID_MAP.put(ViewIds.start_time, 4);
        VIEW_ID_MAP.put(ViewIds.icon_start, 5);
        VIEW_ID_MAP.put(ViewIds.start_address, 6);
        VIEW_ID_MAP.put(ViewIds.icon_end, 7);
        VIEW_ID_MAP.put(ViewIds.end_address, 8);
        VIEW_ID_MAP.put(ViewIds.icon_port, 9);
        VIEW_ID_MAP.put(ViewIds.port_name, 10);
        VIEW_ID_MAP.put(ViewIds.service_tips, 11);
        VIEW_ID_MAP.put(ViewIds.service_btn, 12);
    }

    public long dirtyFlags;

    public PortInfoBinding(Object dataBinder, int bindingCount, View root) {
        super(dataBinder, bindingCount, root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there is nothing to compute per observable.
            // hasPendingBindings stays true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so every change is ignored and no rebind is
        // requested.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Binding consists only of clearing the flag; no view is written.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
