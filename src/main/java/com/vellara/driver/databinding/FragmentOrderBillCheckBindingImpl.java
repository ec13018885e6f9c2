/*
 * Implements the bill-check binding by keeping billCheckMoney's text in two-way sync with the view
 * model's totalCost LiveData. Changes are recorded as bits in mDirtyFlags: 0x1 when totalCost
 * emits, 0x2 when a new view model is set, and 0x4 on a full invalidate. requestRebind leads to
 * executeBindings, which takes and clears the flags under the lock. It then subscribes to the
 * current totalCost, copies its value into the text view and, on a full invalidate only, installs
 * the text watcher. User edits flow back through the inverse listener into totalCost.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.vellara.driver.R;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.ProcessOrderViewModel;

import id.ss564.lib.slidingbutton.SlidingButton;
import androidx.lifecycle.LiveData;

/**
 * Adds to the abstract binding the dirty-flag bookkeeping and the binding code for the single
 * expression.
 */
public class FragmentOrderBillCheckBindingImpl extends FragmentOrderBillCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so no included bindings are passed.
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array. Slot 0 is the root and slot 1
        // is billCheckMoney, which is absent from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(R.id.bill_check_tips, 4);
        sViewsWithIds.put(R.id.base_money_recyclerView, 5);
        sViewsWithIds.put(R.id.money_content_layout, 6);
        sViewsWithIds.put(R.id.order_bill_check_money_content_tips1, 7);
        sViewsWithIds.put(R.id.order_bill_check_money_content_tips2, 8);
        sViewsWithIds.put(R.id.money_detail_recyclerView, 9);
        sViewsWithIds.put(R.id.bottom_layout, 10);
        sViewsWithIds.put(R.id.slidingButton, 11);
        sViewsWithIds.put(R.id.fbtnBack, 12);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener billCheckMoneyandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when billCheckMoney's text changes. It reads the current string and writes it into
        // totalCost, and does nothing when either the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.totalCost.getValue()
            //         is viewModel.getTotalCost().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(billCheckMoney);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ProcessOrderViewModel viewModel = mViewModel;
            // viewModel.getTotalCost() != null
            boolean viewModelTotalCostJavaLangObjectNull = false;
            // viewModel.getTotalCost()
            MutableLiveData<String> viewModelTotalCost1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTotalCost1 = viewModel.getTotalCost();

                viewModelTotalCostJavaLangObjectNull = (viewModelTotalCost1) != (null);
                if (viewModelTotalCostJavaLangObjectNull) {

                    // MutableLiveData.setValue must be called on the main thread. The resulting
                    // emission sets dirty bit 0x1 through onChangeViewModelTotalCost.
                    viewModelTotalCost1.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public FragmentOrderBillCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 13 slots: the root, billCheckMoney and the 11 ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOrderBillCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for totalCost. bindings[1] becomes
        // billCheckMoney.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (com.vellara.driver.ui.views.CustomFloatingActionButton) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (id.ss564.lib.slidingbutton.SlidingButton) bindings[11]
            , (android.view.View) bindings[2]
            );
        // Removes the tag that identified this view during mapBindings.
        this.billCheckMoney.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty (0x4), so the first executeBindings fills the text and installs
        // the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x4 alone covers every binding, because
                // executeBindings tests the masks 0x7 and 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.ProcessOrderViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set, so a caller can tell that the layout
            // lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vellara.driver.viewmodel.ProcessOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings read totalCost from the new model again and move the
            // LiveData observation to it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the totalCost LiveData registered in executeBindings.
                return onChangeViewModelTotalCost((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalCost(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTotalCost, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 means only the value of totalCost changed, not the model.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock. A change that arrives during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalCostGetValue = null;
        com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTotalCost = null;

        // True for any of the bits 0x1, 0x2 or 0x4. For example, a new model plus an emission
        // gives 0x3, and 0x3 & 0x7 = 0x3, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTotalCost()
                    viewModelTotalCost = viewModel.getTotalCost();
                }
                // Points observer slot 0 at the current LiveData. Passing null when there is no
                // model drops the old observation.
                updateLiveDataRegistration(0, viewModelTotalCost);


                if (viewModelTotalCost != null) {
                    // read viewModel.totalCost.getValue()
                    viewModelTotalCostGetValue = viewModelTotalCost.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or an empty LiveData leaves viewModelTotalCostGetValue null, and
            // that null is written to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billCheckMoney, viewModelTotalCostGetValue);
        }
        // Only bit 0x4 installs the watcher, so it is attached on the first binding and after
        // invalidateAll. The 0x3 from the example above gives 0x3 & 0x4 = 0, which leaves the
        // existing watcher in place.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.billCheckMoney, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, billCheckMoneyandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
