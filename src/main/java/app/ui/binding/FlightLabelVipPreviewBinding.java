/*
 * Binds a layout that includes a flight label layout and a process preview layout, pushing values
 * into their nested bindings. Seven sources under local ids 0 to 6 each own one dirty bit, which
 * onFieldChange sets. invalidateAll sets bit 0x100 and invalidates both nested bindings.
 * executeBindings snapshots the bits, re-registers the sources it needs, calls the nested setters
 * whose masks match and then runs the nested bindings. Every source is registered as null, so each
 * setter receives null, false or its default.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import app.res.LayoutRes;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlightLabelVipPreviewBinding extends GrabDetailBaseBinding {
    /**
     * Sized 3 for the root at index 0 and the two included layouts at 1 and 2, which setIncludes
     * below ties to their layout names and resources.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(3);

    static {
        includes.setIncludes(
                0,
                new String[] {"layout_flight_label_vip", "layout_process_preview"},
                new int[] {1, 2},
                new int[] {LayoutRes.layout_flight_label_vip,
                        LayoutRes.layout_process_preview});
    }

    /**
     * Bits 0x1 to 0x40 mark local ids 0 to 6 in order, and 0x100 marks a full invalidation. 0x80
     * appears in masks but is set by no method here.
     */
    public long mDirtyFlags;

    public FlightLabelVipPreviewBinding(
            DataBindingComponent bindingComponent,
            View root,
            FlightLabelVipBinding infoBinding,
            ModelSettingItemBinding viewModelHolder,
            ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, infoBinding, viewModelHolder, rootLayout);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a known id reports field 0, telling the framework a rebind is
        // needed; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFlightLabelVip((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelFlagFlow((MutableStateFlow) object, fieldId);
            case 2:
                return onChangeProcessPreviewLayout((ModelSettingItemBinding) object, fieldId);
            case 3:
                return onChangeViewModelSwitchCode((LiveData) object, fieldId);
            case 4:
                return onChangeFlightLabelVipLayout((FlightLabelVipBinding) object, fieldId);
            case 5:
                return onChangeViewModelCanGrab((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelCountDownText((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFlightLabelVip(LiveData viewModelFlightLabelVip, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelFlagFlow(MutableStateFlow viewModelFlagFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeProcessPreviewLayout(ModelSettingItemBinding viewModelHolder, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelSwitchCode(LiveData viewModelSwitchCode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeFlightLabelVipLayout(FlightLabelVipBinding infoBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelCanGrab(LiveData viewModelCanGrab, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelCountDownText(LiveData viewModelCountDownText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, because executeBindings is
        // what runs them.
        if (infoBinding.hasPendingBindings()) {
            return true;
        }
        if (((ModelSettingItemBinding) viewModelHolder).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with the full-invalidation
                // bit that every mask below includes.
                mDirtyFlags = 0x100L;
        }
        infoBinding.invalidateAll();
        ((ModelSettingItemBinding) viewModelHolder).invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a change that arrives while binding sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout has no view model, so every source is bound as null.
        boolean viewModelFlagFlowBoolean;
        boolean viewModelSwitchCodeIsTwo;

        // 0x1eb is the union of the five source masks. For example, 0x181 = 0x100|0x80|0x1 covers
        // a full invalidation or a change of source 0. The nested layout bits 0x4 and 0x10 fall in
        // no mask and only mark the binding pending.
        if ((dirtyFlags & 0x1ebL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // Passing null drops any observer previously registered under id 0.
                updateLiveDataRegistration(0, (LiveData) null);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, (MutableStateFlow) null);
                // safeUnbox turns null into false, so the flag setter always receives false here.
                viewModelFlagFlowBoolean = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                viewModelFlagFlowBoolean = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                updateLiveDataRegistration(3, (LiveData) null);
                // A null Integer unboxes to 0, and 0 == 2 is false, so setSwitched gets false.
                viewModelSwitchCodeIsTwo = ViewDataBinding.safeUnbox((Integer) null) == 2;
            } else {
                viewModelSwitchCodeIsTwo = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                updateLiveDataRegistration(5, (LiveData) null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                updateLiveDataRegistration(6, (LiveData) null);
            }
        } else {
            viewModelSwitchCodeIsTwo = false;
            viewModelFlagFlowBoolean = false;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                infoBinding.setCountDownText(null);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                infoBinding.setFlightLabelVip(null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
                infoBinding.setFlag(viewModelFlagFlowBoolean);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                infoBinding.setCanGrab(null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // initViews runs only on the full-invalidation bit. It comes after the countdown,
                // label, flag and can-grab setters but before setSwitched.
                infoBinding.initViews();
        }
        if ((dirtyFlags & 0x188L) != 0) {
                infoBinding.setSwitched(viewModelSwitchCodeIsTwo);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                ((ModelSettingItemBinding) viewModelHolder).setViewModel(null);
        }
        // Nested bindings are executed last so they apply the values just handed to them in this
        // same pass.
        executeBindingsOn(infoBinding);
        executeBindingsOn((ModelSettingItemBinding) viewModelHolder);
    }

}
