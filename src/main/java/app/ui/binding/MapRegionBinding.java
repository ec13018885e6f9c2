/*
 * Binds the district select map screen, where the only live binding is the title's visibility,
 * which follows the view model's loading state flow. The constructor finds the views by id and by
 * tag, then schedules a full pass. executeBindings observes the loading flow through slot 0 and
 * shows the title while that flow is true. Later emissions of the flow come back through
 * onFieldChange as bit 0x1, which triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.DistrictSelectViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.res.ViewIds;

public final class MapRegionBinding extends BaseMapBinding {

    /**
     * View ids to slots 2 to 10; slots 0 and 1 are not listed and are located through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.mapview, 3);
        sViewsWithIds.put(ViewIds.region_box, 4);
        sViewsWithIds.put(ViewIds.region_title, 5);
        sViewsWithIds.put(ViewIds.rv_district, 6);
        sViewsWithIds.put(ViewIds.line, 7);
        sViewsWithIds.put(ViewIds.tv_save_title, 8);
        sViewsWithIds.put(ViewIds.tv_save_title_sub, 9);
        sViewsWithIds.put(ViewIds.btn_ok, 10);
    }

    public long mDirtyFlags;

    public MapRegionBinding(View root) {
        // 11 is the slot count: the highest index, 10, plus one.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private MapRegionBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[10], (TextView) bindings[1], (View) bindings[7], (MapView) bindings[3],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[6], (View) bindings[2]);
        // Overwritten with 4 by invalidateAll below.
        this.mDirtyFlags = -1;
        // Clears the tags through which these two views were located.
        this.tvTitle.setTag(null);
        this.regionBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bits: 0x1 loading state changed, 0x4 full rebind; the mask 0x7 also covers 0x2. Example:
        // the flow emits true, giving 0x1; the pass points slot 0 at the flow again, reads true
        // and makes the title VISIBLE, and a later false makes it GONE.
        DistrictSelectViewModel viewModel = mViewModel;
        long loadingDirtyFlags = dirtyFlags & 0x7L;
        int viewModelLoadingStateViewVISIBLEViewGONEInt0 = 0;

        if (loadingDirtyFlags != 0L) {
            MutableStateFlow viewModelLoadingState1;
            if (viewModel != null) {
                viewModelLoadingState1 = viewModel.getLoadingState();
            } else {
                viewModelLoadingState1 = null;
            }
            // Points slot 0 at the current loading flow; with no view model the slot is cleared.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoadingState1);
            // A null flow or a null value unboxes to false, which hides the title.
            boolean viewModelLoadingState = ViewDataBinding.safeUnbox(viewModelLoadingState1 != null ? (Boolean) viewModelLoadingState1.getValue() : null);
            if (loadingDirtyFlags != 0L) {
                if (viewModelLoadingState) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            viewModelLoadingStateViewVISIBLEViewGONEInt0 = ((viewModelLoadingState) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Applied on every pass that saw 0x1, 0x2 or 0x4, always with the value just computed.
            this.tvTitle.setVisibility(viewModelLoadingStateViewVISIBLEViewGONEInt0);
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
            // Bit 0x4 alone marks a full rebind, which reads the loading flow afresh.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading flow, is observed; any other id returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoadingState((MutableStateFlow) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(MutableStateFlow ViewModelLoadingState, int fieldId) {
        // Field id 0 is the flow's value; setting bit 0x1 and returning true gets a rebind
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
