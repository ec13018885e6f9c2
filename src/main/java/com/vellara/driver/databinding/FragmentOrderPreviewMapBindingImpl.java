/*
 * Binds the order preview map layout by resolving views by index, forwarding the view model into
 * the included preview binding and keeping that child in step. A long bit mask, mDirtyFlags,
 * records what changed: bit 0 is the preview child, bit 1 the view model and bit 2 a full
 * invalidation. The mask is guarded by synchronized(this), so a setter and executeBindings cannot
 * interleave on it. Setters and invalidation set bits and call requestRebind; executeBindings then
 * consumes the mask, pushes the view model when needed and runs the child's pending bindings.
 */
package com.vellara.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellara.driver.R;

public class FragmentOrderPreviewMapBindingImpl extends FragmentOrderPreviewMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table has 3 slots, matching the 3 binding indices; layout_process_preview
        // sits under the root element (index 0), and its binding lands at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_process_preview"},
            new int[] {1},
            new int[] {com.vellara.driver.R.layout.layout_process_preview});
        sViewsWithIds = new android.util.SparseIntArray();
        // route_map has an id but no expressions, so it is only looked up by id and stored at
        // index 2.
        sViewsWithIds.put(R.id.route_map, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderPreviewMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 3 slots: 0 is the root
        // ConstraintLayout, 1 the preview child binding and 2 the map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOrderPreviewMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot, id 0, which onFieldChange
        // maps to the preview child.
        super(bindingComponent, root, 1
            , (com.vellara.driver.databinding.LayoutProcessPreviewBinding) bindings[1]
            , (com.amap.api.maps.TextureMapView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The lookup tag that located the root during mapBindings is no longer needed once the
        // reference is held.
        this.mboundView0.setTag(null);
        // Registers the preview as a contained child, so its rebinding follows this binding.
        setContainedBinding(this.preview);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass forwards the view model to the preview
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x6 mask tested in executeBindings, so the next pass
                // re-sends the view model; the child keeps its own mask, so it is invalidated
                // separately.
                mDirtyFlags = 0x4L;
        }
        preview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clean mask here, the included preview may still have work queued.
        if (preview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id used for viewModel, the same id as notifyPropertyChanged(2); any other id
        // returns false, telling the caller that this layout does not use that variable.
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.ProcessOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vellara.driver.viewmodel.ProcessOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as changed, so executeBindings forwards it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that LiveData observed inside the included layout follows the same owner.
        preview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0, the preview child, is the only observed field; any other slot reports no
            // change.
            case 0 :
                return onChangePreview((com.vellara.driver.databinding.LayoutProcessPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreview(com.vellara.driver.databinding.LayoutProcessPreviewBinding Preview, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the catch-all change id, marks the preview dirty; other property
            // ids of the child are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;
        // 0x6 covers the model bit (0x2) and full invalidation (0x4); a preview-only change (0x1)
        // skips this. For example, after setViewModel the test 0x2 & 0x6 = 0x2 passes, so the
        // model is forwarded.
        if ((dirtyFlags & 0x6L) != 0) {

            this.preview.setViewModel(viewModel);
        }
        // Runs the child's queued bindings now, so the preview updates in the same pass as this
        // layout.
        executeBindingsOn(preview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preview
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
