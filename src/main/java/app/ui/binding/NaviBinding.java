/*
 * Concrete binding for the navigation-only layout: it keeps the base's map view and has no data.
 * invalidateAll sets bit 0 and requests a rebind, and executeBindings merely clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.amap.api.navi.AMapNaviView;

import app.res.ViewIds;

public final class NaviBinding extends BaseNaviBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Maps the map view's id to bindings-array index 1, the id-lookup table form that
        // ViewDataBinding.mapBindings accepts.
        viewIdMap.put(ViewIds.naviView, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the view already found; no id mapping or tag clearing happens in this constructor.
     */
    public NaviBinding(DataBindingComponent component, View view, AMapNaviView naviView) {
        super(component, view, naviView);
    }
}
