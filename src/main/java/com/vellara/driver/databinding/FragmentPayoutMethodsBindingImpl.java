/*
 * Binds the payout screen's views to a ProcessOrderViewModel. It shows the driver total fee and
 * the real total fee, and lets edits in the billCheckMoney text view flow back into the driver
 * fee. Setters and LiveData callbacks raise bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, then refreshes only the views whose
 * inputs changed. Every method shares one bit layout: 0x1 real fee, 0x2 driver fee, 0x4 view
 * model, 0x8 full refresh.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import androidx.lifecycle.LiveData;

public class FragmentPayoutMethodsBindingImpl extends FragmentPayoutMethodsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view IDs to slots in the bindings array. Slots 4 to 13 are views without
        // expressions, found only through these IDs. Slot 0 is the root ConstraintLayout and slots
        // 1 to 3 are the three expression-bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.main_content, 5);
        sViewsWithIds.put(R.id.bill_check_tips, 6);
        sViewsWithIds.put(R.id.btnChangePayMethods, 7);
        sViewsWithIds.put(R.id.payout_price_detail, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.slidingButton, 10);
        sViewsWithIds.put(R.id.restBtn, 11);
        sViewsWithIds.put(R.id.finishContinueBtn, 12);
        sViewsWithIds.put(R.id.fbtnBack, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener billCheckMoneyandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of billCheckMoney changes; executeBindings installs it as the text
        // watcher's attribute listener. It copies the current text into viewModel.driverTotalFee.
        // If either the view model or that LiveData is null, the edit is dropped. If the binding
        // observes that LiveData, the new value raises bit 0x2 through
        // onChangeViewModelDriverTotalFee, and the next pass writes it back to billCheckMoney and
        // payoutOrderPrice.
        @Override
        public void onChange() {
            // Inverse of viewModel.driverTotalFee.getValue()
            //         is viewModel.driverTotalFee.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(billCheckMoney);
            // viewModel
            com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;
            // viewModel.driverTotalFee != null
            boolean viewModelDriverTotalFeeJavaLangObjectNull = false;
            // viewModel.driverTotalFee
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverTotalFee = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched again on every edit, so the edit always reaches the view
                // model that is set at that moment.
                viewModelDriverTotalFee = viewModel.getDriverTotalFee();

                viewModelDriverTotalFeeJavaLangObjectNull = (viewModelDriverTotalFee) != (null);
                if (viewModelDriverTotalFeeJavaLangObjectNull) {




                    viewModelDriverTotalFee.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentPayoutMethodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 given to mapBindings is the size of the bindings array, indexes 0 to 13, which
        // the private constructor then reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPayoutMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 in
        // updateLiveDataRegistration and onFieldChange. The other arguments pass each array slot,
        // cast to its view type, to the parent class fields.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.vellara.driver.ui.views.CustomFloatingActionButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (id.ss564.lib.slidingbutton.SlidingButton) bindings[10]
            , (android.view.View) bindings[4]
            );
        // The three bound text views and the root have their tags cleared once they sit in their
        // fields.
        this.billCheckMoney.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payoutOrderPrice.setTag(null);
        this.payoutPaidPrice.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with only the full-refresh bit 0x8,
        // so the first pass sets every text and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8 alone already passes every mask tested in
                // executeBindings (0xf, 0xd, 0xe and 0x8).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; executeBindings resets the field to 0 at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, belongs to this layout; any other id changes nothing
        // and returns false.
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.ProcessOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vellara.driver.viewmodel.ProcessOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model re-reads both fees and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for realTotalFee, 1 for
        // driverTotalFee. Any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRealTotalFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDriverTotalFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRealTotalFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRealTotalFee, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-value change of the LiveData. Bit 0x1 matches only the 0xf and
            // 0xd tests, so only payoutPaidPrice is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDriverTotalFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverTotalFee, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 matches only the 0xf and 0xe tests, refreshing billCheckMoney and
            // payoutOrderPrice.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits
            // and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealTotalFee = null;
        java.lang.String viewModelRealTotalFeeGetValue = null;
        java.lang.String viewModelDriverTotalFeeGetValue = null;
        java.lang.String viewModelDriverTotalFeeAndroidResourcesGetStringOrderStatePayoutRevenuePrice = null;
        java.lang.String viewModelDriverTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutRevenuePrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverTotalFee = null;
        java.lang.String viewModelRealTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutActualPrice = null;
        java.lang.String viewModelRealTotalFeeAndroidResourcesGetStringOrderStatePayoutActualPrice = null;
        com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;

        // 0xf covers every input bit; when none is set, nothing is read and the later blocks also
        // skip.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = real fee 0x1 | view model 0x4 | full refresh 0x8. For example, a change to the
            // driver fee alone (0x2) fails this test and leaves payoutPaidPrice untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.realTotalFee
                        viewModelRealTotalFee = viewModel.getRealTotalFee();
                    }
                    // Called even when the LiveData is null, so slot 0 always follows the view
                    // model that is currently set.
                    updateLiveDataRegistration(0, viewModelRealTotalFee);


                    if (viewModelRealTotalFee != null) {
                        // read viewModel.realTotalFee.getValue()
                        viewModelRealTotalFeeGetValue = viewModelRealTotalFee.getValue();
                    }

                    // read @string/order_state_payout_actual_price + viewModel.realTotalFee.getValue()
                    viewModelRealTotalFeeAndroidResourcesGetStringOrderStatePayoutActualPrice = payoutPaidPrice.getResources().getString(R.string.order_state_payout_actual_price);
                    // Resource label followed by the value. If the view model, the LiveData or its
                    // value is null, Java string concatenation appends the text null after the
                    // label.
                    viewModelRealTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutActualPrice = viewModelRealTotalFeeAndroidResourcesGetStringOrderStatePayoutActualPrice + viewModelRealTotalFeeGetValue;
            }
            // 0xe = driver fee 0x2 | view model 0x4 | full refresh 0x8.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.driverTotalFee
                        viewModelDriverTotalFee = viewModel.getDriverTotalFee();
                    }
                updateLiveDataRegistration(1, viewModelDriverTotalFee);


                    if (viewModelDriverTotalFee != null) {
                        // read viewModel.driverTotalFee.getValue()
                        viewModelDriverTotalFeeGetValue = viewModelDriverTotalFee.getValue();
                    }

                    // read @string/order_state_payout_revenue_price + viewModel.driverTotalFee.getValue()
                    viewModelDriverTotalFeeAndroidResourcesGetStringOrderStatePayoutRevenuePrice = payoutOrderPrice.getResources().getString(R.string.order_state_payout_revenue_price);
                    viewModelDriverTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutRevenuePrice = viewModelDriverTotalFeeAndroidResourcesGetStringOrderStatePayoutRevenuePrice + viewModelDriverTotalFeeGetValue;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // billCheckMoney shows the bare driver fee, while payoutOrderPrice gets the
            // label-prefixed form of the same value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billCheckMoney, viewModelDriverTotalFeeGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payoutOrderPrice, viewModelDriverTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutRevenuePrice);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh (bit 0x8), so the inverse listener is attached after
            // construction or invalidateAll rather than on every pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.billCheckMoney, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, billCheckMoneyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // payoutPaidPrice is the only view driven by the real fee.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payoutPaidPrice, viewModelRealTotalFeeGetValueAndroidResourcesGetStringOrderStatePayoutActualPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.realTotalFee
        flag 1 (0x2L): viewModel.driverTotalFee
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
