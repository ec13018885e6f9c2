/*
 * Keeps the service-complete screen in step with ProcessOrderViewModel. One Boolean LiveData
 * toggles which buttons are shown, and two String LiveData values fill the amount and tip texts.
 * Observed slots 0, 1 and 2 (the flag, the amount and the tip) report changes through
 * onFieldChange, which sets matching bits in mDirtyFlags; setViewModel sets bit 3 and
 * invalidateAll sets bit 4. executeBindings takes and clears the mask under synchronized(this),
 * re-reads and re-registers only the LiveData whose own bit or a model-level bit is set, then
 * writes visibility and text for those groups alone.
 */
package com.vellara.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import androidx.lifecycle.LiveData;

public class FragmentOrderSeriverCompleteBindingImpl extends FragmentOrderSeriverCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included here, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no expressions; they are found by id and stored at indices 6 to
        // 10, after the root and bound views at 0 to 5.
        sViewsWithIds.put(R.id.bg_blue, 6);
        sViewsWithIds.put(R.id.service_complete_title, 7);
        sViewsWithIds.put(R.id.service_complete_congratulate, 8);
        sViewsWithIds.put(R.id.icon_money, 9);
        sViewsWithIds.put(R.id.money_content_layout, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderSeriverCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots: 0 is the root, 1 to 5 are the views carrying expressions and
        // 6 to 10 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOrderSeriverCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observed slots 0 to 2, which the LiveData
        // registrations in executeBindings use.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Lookup tags on the root and on the five views with expressions are cleared once their
        // references are held.
        this.backHomeBtn.setTag(null);
        this.finishContinueBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moneyNumber.setTag(null);
        this.moneyTips.setTag(null);
        this.restBtn.setTag(null);
        setRootTag(root);
        // The initial mask is all ones, and invalidateAll replaces it with 0x10, which falls
        // inside every group mask, so the first pass reads all three LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh, because each group test in
                // executeBindings (0x19, 0x1a, 0x1c) includes bit 4.
                mDirtyFlags = 0x10L;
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
        // Variable id 2 is viewModel, the same id passed to notifyPropertyChanged; other ids
        // return false.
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
            // Bit 3 (0x8) is part of every group mask, so a new model makes all three LiveData
            // fields be re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        // requestRebind schedules executeBindings rather than running it immediately, so several
        // setter calls collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration; a slot outside 0 to
        // 2 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDriverRealTimeBusinessType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMoneyNum((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMoneyTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsDriverRealTimeBusinessType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDriverRealTimeBusinessType, int fieldId) {
        switch (fieldId) {
            // Only the catch-all field id 0 is acted on; it sets bit 0, so the next pass refreshes
            // button visibility.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMoneyNum(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMoneyNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 1 limits the next pass to the amount text when only this LiveData
                        // changed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMoneyTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMoneyTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 2 limits the next pass to the tip text when only this LiveData
                        // changed.
                        mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so a change arriving mid-pass sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;
        // These defaults stand when the model or a LiveData is null: the flag reads false and both
        // texts stay null.
        boolean viewModelIsDriverRealTimeBusinessTypeGetValue = false;
        java.lang.String viewModelMoneyNumGetValue = null;
        int viewModelIsDriverRealTimeBusinessTypeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMoneyTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMoneyNum = null;
        int viewModelIsDriverRealTimeBusinessTypeViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDriverRealTimeBusinessType = null;
        java.lang.String viewModelMoneyTipGetValue = null;

        // 0x1f is every flag combined, so any recorded change enters the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines bits 0, 3 and 4: the flag's own LiveData, a new model, or full
            // invalidation. For example, an amount-only change gives 0x2, and 0x2 & 0x19 = 0, so
            // visibility is left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDriverRealTimeBusinessType
                        viewModelIsDriverRealTimeBusinessType = viewModel.isDriverRealTimeBusinessType();
                    }
                    // Registration runs even when the LiveData is null, so switching to a model
                    // without one drops the observer on the old LiveData.
                    updateLiveDataRegistration(0, viewModelIsDriverRealTimeBusinessType);


                    if (viewModelIsDriverRealTimeBusinessType != null) {
                        // read viewModel.isDriverRealTimeBusinessType.getValue()
                        viewModelIsDriverRealTimeBusinessTypeGetValue = ViewDataBinding.safeUnbox(viewModelIsDriverRealTimeBusinessType.getValue());
                    }


                    // read ViewModel.isDriverRealTimeBusinessType.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsDriverRealTimeBusinessTypeViewVISIBLEViewGONE = ((viewModelIsDriverRealTimeBusinessTypeGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.isDriverRealTimeBusinessType.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsDriverRealTimeBusinessTypeViewGONEViewVISIBLE = ((viewModelIsDriverRealTimeBusinessTypeGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a combines bits 1, 3 and 4: the amount LiveData, a new model, or full
            // invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moneyNum
                        viewModelMoneyNum = viewModel.getMoneyNum();
                    }
                    updateLiveDataRegistration(1, viewModelMoneyNum);


                    if (viewModelMoneyNum != null) {
                        // read viewModel.moneyNum.getValue()
                        viewModelMoneyNumGetValue = viewModelMoneyNum.getValue();
                    }
            }
            // 0x1c combines bits 2, 3 and 4 for the tip text.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moneyTip
                        viewModelMoneyTip = viewModel.getMoneyTip();
                    }
                    updateLiveDataRegistration(2, viewModelMoneyTip);


                    if (viewModelMoneyTip != null) {
                        // read viewModel.moneyTip.getValue()
                        viewModelMoneyTipGetValue = viewModelMoneyTip.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same 0x19 test as the read phase, so these values were computed in this
            // pass; for example, a true flag gives back-home GONE and continue/rest VISIBLE.
            this.backHomeBtn.setVisibility(viewModelIsDriverRealTimeBusinessTypeViewGONEViewVISIBLE);
            this.finishContinueBtn.setVisibility(viewModelIsDriverRealTimeBusinessTypeViewVISIBLEViewGONE);
            this.restBtn.setVisibility(viewModelIsDriverRealTimeBusinessTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, and a
            // null value leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyNumber, viewModelMoneyNumGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Guarded by the same 0x1c test as the moneyTip read, so the written value always
            // comes from this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moneyTips, viewModelMoneyTipGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isDriverRealTimeBusinessType
        flag 1 (0x2L): viewModel.moneyNum
        flag 2 (0x4L): viewModel.moneyTip
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
