/*
 * Fills the base binding's view fields from the inflated layout and keeps four text views in step
 * with four MutableStateFlow<String> properties of HeatMapViewModel. Each change sets bits in
 * mDirtyFlags while holding the instance lock. setViewModel, invalidateAll and the flow callbacks
 * all mark bits and lead to a rebind. executeBindings then takes and clears the flags,
 * re-registers each flow whose bits are set, reads its current value and writes it into one text
 * view. Bits 0x1 to 0x8 each stand for one flow, 0x10 for a new model and 0x20 for a full refresh,
 * so each mask (0x31, 0x32, 0x34, 0x38) joins one flow bit with both shared bits.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.vellara.driver.R;

import kotlinx.coroutines.flow.MutableStateFlow;

public class ActivityHeatMapBindingImpl extends ActivityHeatMapBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no expression go into slots 5 to 13 of the bindings array; slots 0
        // to 4 hold the root and the four text views that receive values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 5);
        sViewsWithIds.put(R.id.btnBack, 6);
        sViewsWithIds.put(R.id.orderBtnLocation, 7);
        sViewsWithIds.put(R.id.bg_one, 8);
        sViewsWithIds.put(R.id.bg_two, 9);
        sViewsWithIds.put(R.id.infoBox, 10);
        sViewsWithIds.put(R.id.tvOrderNumTitle, 11);
        sViewsWithIds.put(R.id.ivNavi, 12);
        sViewsWithIds.put(R.id.fixedMarker, 13);
    }

    public ActivityHeatMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array: indices 0 through 13, where 13 is the highest
        // slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityHeatMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one per flow (ids 0 to 3 in onFieldChange).
        // Each cast index must match its slot, for example bindings[8] is bg_one and bindings[0]
        // is the root ConstraintLayout.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.amap.api.maps.MapView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // These tags existed only so mapBindings could find the views; clearing them leaves each
        // view's tag free.
        this.heatMapTypeSelect.setTag(null);
        this.main.setTag(null);
        this.tvAddress.setTag(null);
        this.tvOrderNum.setTag(null);
        this.tvTips.setTag(null);
        // Stores this binding on the root view so later lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // Forces the first executeBindings to write all four text views, which get null text if no
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR because 0x20 alone matches every
                // mask in executeBindings, so any other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel variable id, the same id later passed to notifyPropertyChanged; any
        // other id returns false as unhandled.
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.HeatMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.vellara.driver.viewmodel.HeatMapViewModel ViewModel) {
        // mViewModel is written before the flags so that executeBindings, which reads it after
        // taking the flags, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four masks, so a new model rebinds every text view and moves
            // each flow registration to the new model's flows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateStateFlowRegistration in executeBindings. A true
        // result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageInfo((MutableStateFlow<String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderCount((MutableStateFlow<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressText((MutableStateFlow<String>) object, fieldId);
            case 3 :
                return onChangeViewModelVehicleName((MutableStateFlow<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageInfo(MutableStateFlow<String> ViewModelMessageInfo, int fieldId) {
        // fieldId 0 is the value-change notice; any other id leaves the flags alone and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderCount(MutableStateFlow<String> ViewModelOrderCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only the orderCount bit, so only the 0x32 mask (tvOrderNum) matches on
                    // the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(MutableStateFlow<String> ViewModelAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVehicleName(MutableStateFlow<String> ViewModelVehicleName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // The vehicleName bit is matched only by mask 0x38, which writes
                    // heatMapTypeSelect.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change arriving mid-bind sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelAddressTextValue = null;
        MutableStateFlow<String> ViewModelMessageInfo = null;
        com.vellara.driver.viewmodel.HeatMapViewModel viewModel = mViewModel;
        MutableStateFlow<String> ViewModelOrderCount = null;
        MutableStateFlow<String> ViewModelAddressText = null;
        java.lang.String ViewModelMessageInfoValue = null;
        java.lang.String ViewModelOrderCountValue = null;
        java.lang.String ViewModelVehicleNameValue = null;
        MutableStateFlow<String> ViewModelVehicleName = null;

        // Example: a messageInfo emission sets 0x1. 0x1 & 0x31 is nonzero, while 0x1 & 0x32, 0x34
        // and 0x38 are zero, so only tvTips is reread and rewritten.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.messageInfo
                    ViewModelMessageInfo = viewModel.getMessageInfo();
                }
                // This runs even when the flow is null, so slot 0 drops its old registration when
                // the model is cleared or replaced.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, ViewModelMessageInfo);


                // If either the model or the flow is null, the value stays null and tvTips is
                // given null text.
                if (ViewModelMessageInfo != null) {
                    // read viewModel.messageInfo.value
                    ViewModelMessageInfoValue = ViewModelMessageInfo.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderCount
                    ViewModelOrderCount = viewModel.getOrderCount();
                }
                // Slot 1 matches case 1 in onFieldChange, so orderCount emissions set 0x2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, ViewModelOrderCount);


                if (ViewModelOrderCount != null) {
                    // read viewModel.orderCount.value
                    ViewModelOrderCountValue = ViewModelOrderCount.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.addressText
                    ViewModelAddressText = viewModel.getAddressText();
                }
                // Slot 2 ties addressText emissions to bit 0x4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, ViewModelAddressText);


                if (ViewModelAddressText != null) {
                    // read viewModel.addressText.value
                    ViewModelAddressTextValue = ViewModelAddressText.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.vehicleName
                    ViewModelVehicleName = viewModel.getVehicleName();
                }
                // Slot 3 ties vehicleName emissions to bit 0x8.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, ViewModelVehicleName);


                if (ViewModelVehicleName != null) {
                    // read viewModel.vehicleName.value
                    ViewModelVehicleNameValue = ViewModelVehicleName.getValue();
                }
        }
        // All writes come after all reads, and each uses the same mask as its read, so a view is
        // written only when its flow, the model, or a full refresh marked it.
        if ((dirtyFlags & 0x38L) != 0) {

            // The vehicleName value is shown in heatMapTypeSelect.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heatMapTypeSelect, ViewModelVehicleNameValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // addressText feeds tvAddress under mask 0x34.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, ViewModelAddressTextValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNum, ViewModelOrderCountValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // messageInfo feeds tvTips under mask 0x31, the last of the four writes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, ViewModelMessageInfoValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messageInfo
        flag 1 (0x2L): viewModel.orderCount
        flag 2 (0x4L): viewModel.addressText
        flag 3 (0x8L): viewModel.vehicleName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
