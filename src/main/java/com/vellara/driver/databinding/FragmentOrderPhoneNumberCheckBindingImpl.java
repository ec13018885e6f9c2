/*
 * Implements the phone-number-check binding for a layout with no binding expressions. The
 * constructor maps every view that has an id into a 12-slot array, with the root at slot 0 and the
 * 11 listed ids at slots 1 to 11, and hands them to the base class. No local fields are observed.
 * Rebinding only clears the dirty flag, so this class locates the views but never updates them.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;

public class FragmentOrderPhoneNumberCheckBindingImpl extends FragmentOrderPhoneNumberCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.address_layout, 2);
        sViewsWithIds.put(R.id.phone_check_tips, 3);
        sViewsWithIds.put(R.id.bg_tail_view, 4);
        sViewsWithIds.put(R.id.phone_check_tail_title, 5);
        sViewsWithIds.put(R.id.phone_check_tail_tips, 6);
        sViewsWithIds.put(R.id.smsCodeLayout, 7);
        sViewsWithIds.put(R.id.smsCodeOne, 8);
        sViewsWithIds.put(R.id.smsCodeTwo, 9);
        sViewsWithIds.put(R.id.smsCodeThree, 10);
        sViewsWithIds.put(R.id.smsCodeFour, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentOrderPhoneNumberCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots: the root plus the 11 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentOrderPhoneNumberCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, because there is no LiveData or observable to watch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that identified the root view during mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full invalidate; with no expressions there is
                // nothing finer to track.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
