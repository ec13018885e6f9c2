/*
 * Binds the no-map version of the grab order detail screen. It uses the same dirty-bit layout and
 * change dispatch as the map version, but it reads no view model. Each flow registration is given
 * null, the title bar gets null strings and false for both Boolean flags, and the bottom panel
 * gets a null view model. Notices still arrive through onFieldChange and set one bit each, and
 * invalidateAll passes on to both included bindings.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GrabDetailNoMapBinding extends GrabDetailBaseBinding {
    /**
     * Three slots: the root at 0 and the two included layouts at 1 and 2.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(3);

    static {
        includedLayouts.setIncludes
        (0,new String[]{"layout_flight_label_vip","layout_grab_detail_info"},new int[]{1,2},new int[]{LayoutRes.layout_flight_label_vip,LayoutRes.layout_grab_detail_info});}

    /**
     * Bit meanings: 0x1 bottom panel, 0x8 title bar, and 0x2, 0x4, 0x10, 0x20 and 0x40 for the
     * five flow ids; 0x100 is full invalidation. Bit 0x80 is tested but not set in this class.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this){
            // Takes a snapshot and clears it under the lock, so notices that arrive during the
            // pass set bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean value = null;
        boolean value2 = false;
        boolean mine = false;
        // After invalidateAll, dirtyFlags is 0x100, which matches 0x1f6, so every block runs and
        // each null registration drops any flow held at that id.
        if((dirtyFlags&0x1f6L) != 0){
            if((dirtyFlags&0x182L) != 0){
                MutableStateFlow<String> flightNumber = null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,1,flightNumber);
            }
            if((dirtyFlags&0x184L) != 0){
                MutableStateFlow<Boolean> hasFlight = null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,2,hasFlight);
                // value stays null, so safeUnbox gives false here; the VIP flag below gets false
                // the same way.
                value2 = ViewDataBinding.safeUnbox(value);
            }
            if((dirtyFlags&0x190L) != 0){
                MutableStateFlow<String> extra = null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,4,extra);
            }
            if((dirtyFlags&0x1a0L) != 0){
                MutableStateFlow<String> flightLabel = null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,5,flightLabel);
            }
            if((dirtyFlags&0x1c0L) != 0){
                MutableStateFlow<Boolean> isVip = null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this,6,isVip);
                mine = ViewDataBinding.safeUnbox(value);
            }
        }
        if((dirtyFlags & 0x184L) != 0){
            // Example: dirtyFlags equal to 0x4 matches 0x184, so setHasFlight(false) runs and the
            // other four flow setters are skipped.
            infoBinding.setHasFlight(value2);
        }
        if((dirtyFlags & 0x1a0L) != 0){
            infoBinding.setFlightLabel(null);
        }
        if((dirtyFlags & 0x182L) != 0){
            infoBinding.setFlightNumber(null);
        }
        if((dirtyFlags & 0x190L) != 0){
            infoBinding.setExtra(null);
        }
        if((dirtyFlags & 0x100L) != 0){
            // Only a full invalidation (0x100) refreshes the title bar state.
            infoBinding.refreshState();
        }
        if((dirtyFlags & 0x1c0L) != 0){
            infoBinding.setIsVip(mine);
        }
        // viewModelHolder is typed as ViewDataBinding, so it is cast back to the bottom panel type
        // this constructor stored; any other type would throw ClassCastException.
        if((dirtyFlags & 0x180L) != 0){
            ((BottomPanelView) viewModelHolder).setViewModel(null);
        }
        // The included bindings run after their inputs are set, within this same pass.
        executeBindingsOn(infoBinding);
        executeBindingsOn((BottomPanelView) viewModelHolder);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this){
            if(dirtyFlags != 0){
                return true;
            }
        }
        // Pending work in either included binding makes this binding pending too.
        if(infoBinding.hasPendingBindings()){
            return true;
        }
        if(((BottomPanelView) viewModelHolder).hasPendingBindings()){
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this){
            // Overwrites the bits with 0x100, which selects every block in executeBindings.
            dirtyFlags = 0x100L;
        }
        // The included bindings are invalidated as well, so their own expressions are fully
        // re-evaluated.
        infoBinding.invalidateAll();
        ((BottomPanelView) viewModelHolder).invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Uses the same id-to-handler map as the map version: 0 and 3 are the included bindings,
        // and the other ids are the flows.
        switch(localFieldId){
            case 0:{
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
        // Only field id 0 marks a change; any other id returns false and leaves the bits as they
        // were.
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
    public GrabDetailNoMapBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull BottomPanelView bottomPanel) {
        super(bindingComponent, root, titleBar, rootLayout, bottomPanel);
    }

    /** Inflates activity_grab_order_detail_google and builds its binding. */
    public static GrabDetailNoMapBinding inflate(LayoutInflater inflater) {
        // Built with no parent view and not attached, so the caller places the root.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_grab_order_detail_google, null, false);
    }
}
