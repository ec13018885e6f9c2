/*
 * Binds the map version of the grab order detail screen. It reads five state flows from a
 * DriverOrderViewModel, pushes their values into an included title bar binding and hands the view
 * model to an included bottom panel binding. Notices from the flows and from both included
 * bindings come in through onFieldChange, and each one sets its own bit in dirtyFlags.
 * executeBindings takes and clears those bits, re-reads only the flows whose bits are set and
 * calls only the matching setters.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.DriverOrderViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ViewDataBinding;

public final class GrabDetailMapBinding extends MapBindingBase {
    /**
     * Four binding slots: the root at 0, the two included layouts at 1 and 2 (set up in the static
     * block), and the map view at 3 from viewIdMap.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(4);

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit meanings: 0x1 bottom panel, 0x2 flight number, 0x4 has-flight, 0x8 title bar, 0x10
     * extra, 0x20 flight label, 0x40 VIP flag, 0x100 full invalidation. Bit 0x80 is tested
     * together with 0x100 but is not set in this class.
     */
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes
        (0,new String[]{"layout_flight_label_vip","layout_grab_detail_info"},new int[]{1,2},new int[]{LayoutRes.layout_flight_label_vip,LayoutRes.layout_grab_detail_info});
        viewIdMap.put(ViewIds.grab_detail_map, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this){
            // Copies and clears the bits under the lock, then works outside it. A notice that
            // arrives during the pass sets fresh bits for the next pass instead of being wiped
            // out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DriverOrderViewModel viewModel = this.viewModel;
        String value5 = null;
        Boolean value6 = null;
        String value4 = null;
        boolean value3 = false;
        Boolean value2 = null;
        String value = null;
        boolean mine = false;
        // The mask 0x1f6 covers every bit except 0x1 and 0x8. A change that happens only inside an
        // included binding therefore reads no flow and just reaches executeBindingsOn below.
        if((dirtyFlags&0x1f6L) != 0){
            // Example: 0x182 is 0x100 | 0x80 | 0x2, so the flight number is re-read after
            // invalidateAll, when bit 0x80 is set, or when its own flow changed. With dirtyFlags
            // equal to 0x4, only the has-flight block runs.
            if((dirtyFlags&0x182L) != 0){
                MutableStateFlow<String> flightNumber = viewModel != null ? viewModel.getFlightNumber():null;
                // Registers the flow under local id 1 and replaces any earlier flow at that id, so
                // later emissions come back as onFieldChange with id 1. With a null view model,
                // null is registered and the value stays null.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,1,flightNumber);
                if(flightNumber != null){
                    value = flightNumber.getValue();
                }
            }
            if((dirtyFlags&0x184L) != 0){
                MutableStateFlow<Boolean> hasFlight = viewModel != null ? viewModel.getHasFlight():null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,2,hasFlight);
                if(hasFlight != null){
                    value2 = hasFlight.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing flow or value sets
                // hasFlight to false.
                value3 = ViewDataBinding.safeUnbox(value2);
            }
            if((dirtyFlags&0x190L) != 0){
                MutableStateFlow extra = viewModel != null ? viewModel.getExtra():null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,4,extra);
                if(extra != null){
                    // The flow is untyped, so this cast requires its value to be a String or null.
                    value4 = (String) extra.getValue();
                }
            }
            if((dirtyFlags&0x1a0L) != 0){
                MutableStateFlow<String> flightLabel = viewModel != null ? viewModel.getFlightLabel():null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,5,flightLabel);
                if(flightLabel != null){
                    value5 = flightLabel.getValue();
                }
            }
            if((dirtyFlags&0x1c0L) != 0){
                MutableStateFlow<Boolean> isVip = viewModel != null ? viewModel.isVip():null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,6,isVip);
                if(isVip != null){
                    value6 = isVip.getValue();
                }
                mine = ViewDataBinding.safeUnbox(value6);
            }
        }
        // Each setter runs only when its own bits are set, so title bar properties that did not
        // change are not written again.
        if((dirtyFlags & 0x1a0L) != 0){
            titleBar.setFlightLabel(value5);
        }
        if((dirtyFlags & 0x184L) != 0){
            titleBar.setHasFlight(value3);
        }
        if((dirtyFlags & 0x182L) != 0){
            titleBar.setFlightNumber(value);
        }
        if((dirtyFlags & 0x190L) != 0){
            titleBar.setExtra(value4);
        }
        // refreshState runs only on a full invalidation, never after a single flow change.
        if((dirtyFlags & 0x100L) != 0){
            titleBar.refreshState();
        }
        if((dirtyFlags & 0x1c0L) != 0){
            titleBar.setIsVip(mine);
        }
        if((dirtyFlags & 0x180L) != 0){
            bottomPanel.setViewModel(viewModel);
        }
        // The included bindings are evaluated after their inputs are set above, so they see the
        // values from this same pass.
        executeBindingsOn(titleBar);
        executeBindingsOn(bottomPanel);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags != 0){
                return true;
            }
        }
        if(titleBar.hasPendingBindings()){
            return true;
        }
        if(bottomPanel.hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // Assigns rather than ORs, because 0x100 on its own already selects every block in
            // executeBindings.
            dirtyFlags = 0x100L;
        }
        titleBar.invalidateAll();
        bottomPanel.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        switch(localFieldId){
            case 0:{
                // Ids 0 and 3 are the included bindings; ids 1, 2, 4, 5 and 6 are the flows
                // registered in executeBindings. Any other id returns false.
                return onChangeBottomPanel((BottomPanelView) object,fieldId);
            }
            case 1:{
                return onChangeViewModelFlightNumber((MutableStateFlow<String>)object,fieldId);
            }
            case 2:{
                return onChangeViewModelHasFlight((MutableStateFlow<Boolean>)object,fieldId);
            }
            case 3:{
                return onChangeTitleBar((FlightLabelVipBinding)object,fieldId);
            }
            case 4:{
                return onChangeViewModelExtra((MutableStateFlow<String>)object,fieldId);
            }
            case 5:{
                return onChangeViewModelFlightLabel((MutableStateFlow<String>)object,fieldId);
            }
            case 6:{
                return onChangeViewModelIsVip((MutableStateFlow<Boolean>)object,fieldId);
            }
        }
        return false;
    }
    private boolean onChangeBottomPanel(BottomPanelView object, int fieldId) {
        // Only field id 0 counts as a change. Each handler ORs in its own bit, so bits not yet
        // processed are kept.
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlightNumber(MutableStateFlow<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFlight(MutableStateFlow<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(FlightLabelVipBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtra(MutableStateFlow<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlightLabel(MutableStateFlow<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVip(MutableStateFlow<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner owner) {
        // The included bindings get the same owner, so the values they watch are observed with it
        // too.
        super.setLifecycleOwner(owner);
        titleBar.setLifecycleOwner(owner);
        bottomPanel.setLifecycleOwner(owner);
    }
    public GrabDetailMapBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull MapView map, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull BottomPanelView bottomPanel) {
        super(bindingComponent, root, titleBar, map, rootLayout, bottomPanel);
    }

    /** Inflates activity_grab_order_detail and builds its binding. */
    public static GrabDetailMapBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place the returned root in
        // its hierarchy.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_grab_order_detail, null, false);
    }
}
