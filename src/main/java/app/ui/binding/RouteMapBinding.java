/*
 * Binds the route map screen. Five values from the driver order view model feed the nested flight
 * label binding, the view model itself goes to the nested process preview binding, and the map
 * view is only held. Each observed source has a local id from 0 to 6 whose change sets one dirty
 * bit. executeBindings reads the bits, re-registers the sources it needs against the current view
 * model, sets the nested values and executes both nested bindings. setLifecycleOwner passes the
 * same owner down so nested LiveData is observed with it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.amap.api.maps.MapView;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RouteMapBinding extends AbstractRouteMapBinding {
    public static final IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the two included layouts at 1 and 2, and the map view at 3
        // from sViewsWithIds.
        includes = new IncludedLayouts(4);
        includes.setIncludes(
                0,
                new String[] {"layout_flight_label_vip", "layout_process_preview"},
                new int[] {1, 2},
                new int[] {LayoutRes.layout_flight_label_vip,
                        LayoutRes.layout_process_preview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.route_map, 3);
    }

    /**
     * Bits 0x1 to 0x40 stand for local ids 0 to 6 in order, and 0x100 for a full invalidation.
     * 0x80 is in every value mask but set by no method here.
     */
    public long mDirtyFlags;

    public RouteMapBinding(
            DataBindingComponent bindingComponent,
            View root,
            FlightLabelVipBinding flightLabelVipLayout,
            ModelSettingItemBinding processPreviewLayout,
            ConstraintLayout rootLayout,
            MapView routeMap
    ) {
        super(bindingComponent, root, flightLabelVipLayout, processPreviewLayout, rootLayout, routeMap);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The framework calls this with the local id of the source that changed. Ids 2 and 4 are
        // the nested layout bindings themselves; the rest are view model sources.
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

    private boolean onChangeProcessPreviewLayout(ModelSettingItemBinding processPreviewLayout, int fieldId) {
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

    private boolean onChangeFlightLabelVipLayout(FlightLabelVipBinding flightLabelVipLayout, int fieldId) {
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
        // Dirty nested bindings make this binding pending too, because only executeBindings here
        // runs them.
        if (flightLabelVipLayout.hasPendingBindings()) {
            return true;
        }
        if (processPreviewLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x100 so the next pass re-reads every source, calls
                // initViews and hands the view model to the preview layout again.
                mDirtyFlags = 0x100L;
        }
        flightLabelVipLayout.invalidateAll();
        processPreviewLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock lets a change during binding set a new bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a reassignment during this pass takes effect only on a later pass with a
        // matching bit. Assigning mViewModel sets no bit itself.
        DriverOrderViewModel viewModel = mViewModel;
        String viewModelCanGrabGetValue;
        String viewModelFlightLabelVipGetValue;
        boolean viewModelSwitchCodeIsTwo;
        boolean viewModelFlagFlowBoolean;
        String viewModelCountDownTextGetValue;

        // 0x1eb is the union of the five source masks, each being the source's bit with 0x100 and
        // 0x80. For example, a change of source 5 gives 0x20, which hits 0x1eb and then only
        // 0x1a0.
        if ((dirtyFlags & 0x1ebL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelFlightLabelVip;
                if (viewModel != null) {
                    viewModelFlightLabelVip = viewModel.getServiceTypeText();
                } else {
                    viewModelFlightLabelVip = null;
                }
                // Registering the current LiveData, or null when there is no view model, replaces
                // whatever was observed under id 0. A new view model's source is therefore
                // followed after the next pass.
                updateLiveDataRegistration(0, viewModelFlightLabelVip);
                if (viewModelFlightLabelVip != null) {
                    viewModelFlightLabelVipGetValue = (String) viewModelFlightLabelVip.getValue();
                } else {
                    viewModelFlightLabelVipGetValue = null;
                }
            } else {
                viewModelFlightLabelVipGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                MutableStateFlow viewModelFlagFlow;
                if (viewModel != null) {
                    viewModelFlagFlow = viewModel.isVip();
                } else {
                    viewModelFlagFlow = null;
                }
                // Registers the vip flow under id 1. Through safeUnbox, the flag becomes false
                // when the flow or its value is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelFlagFlow);
                viewModelFlagFlowBoolean = ViewDataBinding.safeUnbox(viewModelFlagFlow != null ? (Boolean) viewModelFlagFlow.getValue() : null);
            } else {
                viewModelFlagFlowBoolean = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelSwitchCode;
                if (viewModel != null) {
                    viewModelSwitchCode = viewModel.getTimeType();
                } else {
                    viewModelSwitchCode = null;
                }
                updateLiveDataRegistration(3, viewModelSwitchCode);
                // Worked values: a time type of 2 gives true; 1 or null gives false, since
                // safeUnbox maps null to 0.
                viewModelSwitchCodeIsTwo = ViewDataBinding.safeUnbox(viewModelSwitchCode != null ? (Integer) viewModelSwitchCode.getValue() : null) == 2;
            } else {
                viewModelSwitchCodeIsTwo = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData viewModelCanGrab;
                if (viewModel != null) {
                    // The price text feeds the label binding's canGrab value under id 5.
                    viewModelCanGrab = viewModel.getPriceText();
                } else {
                    viewModelCanGrab = null;
                }
                updateLiveDataRegistration(5, viewModelCanGrab);
                if (viewModelCanGrab != null) {
                    viewModelCanGrabGetValue = (String) viewModelCanGrab.getValue();
                } else {
                    viewModelCanGrabGetValue = null;
                }
            } else {
                viewModelCanGrabGetValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData viewModelCountDownText;
                if (viewModel != null) {
                    // The tip text feeds the label binding's countdown text under id 6.
                    viewModelCountDownText = viewModel.getTipText();
                } else {
                    viewModelCountDownText = null;
                }
                updateLiveDataRegistration(6, viewModelCountDownText);
                if (viewModelCountDownText != null) {
                    viewModelCountDownTextGetValue = (String) viewModelCountDownText.getValue();
                } else {
                    viewModelCountDownTextGetValue = null;
                }
            } else {
                viewModelCountDownTextGetValue = null;
            }
        } else {
            // With no relevant bit set these defaults are never written, because each setter below
            // checks the same mask.
            viewModelSwitchCodeIsTwo = false;
            viewModelFlagFlowBoolean = false;
            viewModelCountDownTextGetValue = null;
            viewModelFlightLabelVipGetValue = null;
            viewModelCanGrabGetValue = null;
        }
        // Each nested setter runs only when its source mask matched, so untouched values keep what
        // the nested binding already holds.
        if ((dirtyFlags & 0x182L) != 0) {
                flightLabelVipLayout.setFlag(viewModelFlagFlowBoolean);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                flightLabelVipLayout.setCountDownText(viewModelCountDownTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
                flightLabelVipLayout.setFlightLabelVip(viewModelFlightLabelVipGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                flightLabelVipLayout.setCanGrab(viewModelCanGrabGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // initViews runs only on a full invalidation, after the flag, countdown, label and
                // price setters but before setSwitched.
                flightLabelVipLayout.initViews();
        }
        if ((dirtyFlags & 0x188L) != 0) {
                flightLabelVipLayout.setSwitched(viewModelSwitchCodeIsTwo);
        }
        if ((dirtyFlags & 0x180L) != 0) {
                // Only the 0x100 or 0x80 bit triggers this, so a changed mViewModel reaches the
                // preview layout after invalidateAll.
                processPreviewLayout.setViewModel(viewModel);
        }
        // Nested bindings run last so they apply the values set above in this same pass.
        executeBindingsOn(flightLabelVipLayout);
        executeBindingsOn(processPreviewLayout);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Without an owner LiveData sources are not observed, so each nested binding needs the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        flightLabelVipLayout.setLifecycleOwner(lifecycleOwner);
        processPreviewLayout.setLifecycleOwner(lifecycleOwner);
    }
}
