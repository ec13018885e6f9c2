/*
 * Binds a district selection card whose one bound expression is the title's visibility. A call to
 * invalidateAll, or a change reported for observable slot 0, sets a dirty bit, and requestRebind
 * schedules executeBindings. That pass copies and clears the bits under the lock before it touches
 * the view. Because the value it reads always unboxes to false, every pass with bits in mask 0x7
 * sets tvTitle to GONE.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DistrictSelectBinding extends BaseCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.region_box, 3);
        sViewsWithIds.put(ViewIds.region_title, 4);
        sViewsWithIds.put(ViewIds.rv_district, 5);
        sViewsWithIds.put(ViewIds.line, 6);
        sViewsWithIds.put(ViewIds.tv_save_title, 7);
        sViewsWithIds.put(ViewIds.tv_save_title_sub, 8);
        sViewsWithIds.put(ViewIds.btn_ok, 9);
    }

    /**
     * Bit 0x1 marks a change from slot 0 and bit 0x4 a full invalidation. executeBindings acts
     * when either bit falls in mask 0x7.
     */
    public long dirtyFlags;

    public DistrictSelectBinding(DataBindingComponent bindingComponent, View root, TextView tvTitle, View navigationIcon, ConstraintLayout mainLayout, View tvSaveSubtitle) {
        super(bindingComponent, root, tvTitle, navigationIcon, mainLayout, tvSaveSubtitle);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a change that arrives mid-pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        long regionFlags = dirtyFlags & 0x7L;
        int boolean0Visibility = 0;
        if (regionFlags != 0) {
            // no flow is bound to the region visibility, so it always resolves to false
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, null);
            boolean viewModelRegionVisibility = ViewDataBinding.safeUnbox((Boolean) null);
            if (regionFlags != 0) {
                // These branch bits lie outside mask 0x7, so they never change which views are
                // written below.
                dirtyFlags |= viewModelRegionVisibility ? 0x10L : 0x8L;
            }
            if (!viewModelRegionVisibility) {
                // Example: invalidateAll sets 0x4, so regionFlags is 0x4, the value unboxes to
                // false, and tvTitle is set to GONE.
                boolean0Visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvTitle.setVisibility(boolean0Visibility);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRegionVisibility((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRegionVisibility(MutableStateFlow ViewModelRegionVisibility, int fieldId) {
        // Only fieldId 0 counts as a change; any other fieldId returns false and leaves the flags
        // as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
