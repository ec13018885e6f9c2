/*
 * Concrete binding for item_active_layout that holds no variables or expressions. Its work is to
 * locate the fourteen views and keep the dirty-flag bookkeeping that ViewDataBinding calls into.
 * The constructor fills the bindings array, hands each slot to the parent fields and requests one
 * pass. That pass only clears the flag, because there is nothing to write to the views.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;

public class ItemActiveLayoutBindingImpl extends ItemActiveLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are found by view ID. Slot 0, the root ConstraintLayout, is not listed
        // here and becomes actItem.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_flag, 1);
        sViewsWithIds.put(R.id.actNew, 2);
        sViewsWithIds.put(R.id.actName, 3);
        sViewsWithIds.put(R.id.barrier_top, 4);
        sViewsWithIds.put(R.id.actContent, 5);
        sViewsWithIds.put(R.id.act_status, 6);
        sViewsWithIds.put(R.id.actPeriod, 7);
        sViewsWithIds.put(R.id.actTime, 8);
        sViewsWithIds.put(R.id.act_divider, 9);
        sViewsWithIds.put(R.id.actProcess, 10);
        sViewsWithIds.put(R.id.act_max_price, 11);
        sViewsWithIds.put(R.id.act_get_price, 12);
        sViewsWithIds.put(R.id.barrier_price, 13);
    }

    public ItemActiveLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemActiveLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; onFieldChange below answers false for any slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        // Only the root carries a tag to clear; the other thirteen views are found by ID.
        this.actItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it keeps hasPendingBindings true until the next
                // executeBindings resets the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables; the value is ignored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
