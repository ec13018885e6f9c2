/*
 * Binds the order grab screen to an OrderHallViewModel. Eight LiveData sources and one StateFlow
 * feed seven texts, three visibilities and the back click listener. Each source is registered
 * under a local field id from 0 to 8; a change reaches onFieldChange, which sets that id's bit in
 * dirtyFlags, and the library then schedules executeBindings. Each pass copies and clears the bits
 * under the lock, recomputes only the values whose bits are set, and writes only the matching
 * views. invalidateAll, called once from the constructor, sets bit 0x400, which every mask
 * includes, so the first pass fills everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.amap.api.maps.MapView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vellara.driver.viewmodel.OrderHallViewModel;

import app.res.ViewIds;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OrderGrabBinding extends OrderGrabBindingBase {

    /**
     * Maps each layout view id to its slot in the bindings array, 12 through 24. mapBindings reads
     * this table in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.route_map, 12);
        sViewsWithIds.put(ViewIds.grab_back, 13);
        sViewsWithIds.put(ViewIds.box_position, 14);
        sViewsWithIds.put(ViewIds.order_location, 15);
        sViewsWithIds.put(ViewIds.bottom_box, 16);
        sViewsWithIds.put(ViewIds.bg_one, 17);
        sViewsWithIds.put(ViewIds.bg_two, 18);
        sViewsWithIds.put(ViewIds.box_tips, 19);
        sViewsWithIds.put(ViewIds.icon_time, 20);
        sViewsWithIds.put(ViewIds.order_detail_layout, 21);
        sViewsWithIds.put(ViewIds.icon_start, 22);
        sViewsWithIds.put(ViewIds.icon_end, 23);
        sViewsWithIds.put(ViewIds.btn_grab_Order, 24);
    }

    // cached click listener, reused across rebinds
    public View.OnClickListener viewModelClickListener;
    /**
     * Bits 0x1 to 0x80 mark changes in LiveData slots 0 to 7, 0x100 marks the StateFlow in slot 8,
     * and 0x400 marks a full invalidation. Each mask in executeBindings is a field bit plus 0x600,
     * so 0x400 refreshes every view. The starting value of all ones is replaced by 0x400 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    /**
     * These two views live in this class rather than the parent: startTimeText comes from slot 3
     * and etaText from slot 4.
     */
    public final TextView startTimeText;
    public final TextView etaText;

    public OrderGrabBinding(View root) {
        // mapBindings walks the view tree and fills 25 slots. Ids from sViewsWithIds land in slots
        // 12 to 24, and slot 0 is later cast to ConstraintLayout.
        this(null, root, ViewDataBinding.mapBindings(null, root, 25 /* numBindings */, null, sViewsWithIds));
    }
    private OrderGrabBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The parent's fields are filled by slot index, for example grabBack from slot 1,
        // grabOrderButton from 24, routeMap from 12 and fareText from 6. Reordering the layout or
        // changing its ids shifts these.
        super(_bindingComponent, root, (View) bindings[17], (View) bindings[18], (LinearLayout) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[1], (AppCompatButton) bindings[24], (TextView) bindings[11], (ImageView) bindings[13], (TextView) bindings[7], (TextView) bindings[15], (MapView) bindings[12], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[6]);
        this.startTimeText = (TextView) bindings[3];
        this.etaText = (TextView) bindings[4];
        // Slots 0 to 11 are not in the id table; every one of them, including the slot 0 layout,
        // has its tag cleared here.
        this.etaText.setTag(null);
        this.endAddress.setTag(null);
        this.durationText.setTag(null);
        this.fareText.setTag(null);
        this.grabBack.setTag(null);
        this.leftPanel.setTag(null);
        this.originText.setTag(null);
        this.startAddress.setTag(null);
        this.startTimeText.setTag(null);
        this.statusPanel.setTag(null);
        this.timeText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets bit 0x400 and schedules the first pass, which fills every view from whatever
        // viewModel is set by then.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change during the pass leaves a new
        // bit for another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps one view model for the whole pass. If it is null, each view
        // written in this pass gets null text or GONE, and grabBack loses its listener.
        OrderHallViewModel viewModel = this.viewModel;
        String endAddressValue = null;
        String originValue = null;
        String fareValue = null;
        String etaValue = null;
        String durationValue = null;
        String startAddressValue = null;
        String startTimeValue = null;
        View.OnClickListener grabBackListener = null;
        // Visibilities start at 0, which is View.VISIBLE, but each is written only under the same
        // mask that recomputes it.
        int fareTextVisibility = 0;
        int orderStatusIntegerValueVISIBLE = 0;
        int leftPanelVisibility = 0;

        // Outer guard over all slot bits and the 0x600 pair; each block below tests its own bit
        // plus 0x600.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // Example: a change in slot 0 alone leaves 0x1, so only this block runs and only
                // endAddress is written further down; after invalidateAll (0x400), every block
                // runs.
                if ((dirtyFlags & 0x601L) != 0) {
                        LiveData viewModelEndAddressText = null;
                        if (viewModel != null) {
                            // read viewModel.endAddressText
                            viewModelEndAddressText = viewModel.getEndLocationText();
                        }
                        // Re-registers slot 0 against the current LiveData and replaces the
                        // previous observer; null drops it. Later changes come back through
                        // onFieldChange with local id 0.
                        updateLiveDataRegistration(0, viewModelEndAddressText);

                        // A missing LiveData leaves the text null, which the setText adapter
                        // writes as is.
                        if (viewModelEndAddressText != null) {
                            endAddressValue = (String) viewModelEndAddressText.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        LiveData viewModelOriginText = null;
                        if (viewModel != null) {
                            // read viewModel.originText
                            viewModelOriginText = viewModel.getOrderTypeLabel();
                        }
                        updateLiveDataRegistration(1, viewModelOriginText);

                        if (viewModelOriginText != null) {
                            originValue = (String) viewModelOriginText.getValue();
                        }
                }
                long fareFlags = dirtyFlags & 0x604L;
                if (fareFlags != 0) {
                        LiveData viewModelFareText = null;
                        if (viewModel != null) {
                            // read viewModel.fareText
                            viewModelFareText = viewModel.getClearancePortText();
                        }
                        updateLiveDataRegistration(2, viewModelFareText);

                        if (viewModelFareText != null) {
                            fareValue = (String) viewModelFareText.getValue();
                        }

                        // Fare example: a value of "35" sets bit 0x4000, shows statusPanel and
                        // writes the text into fareText; null sets 0x2000 and sets statusPanel to
                        // GONE.
                        boolean fareTextViewModelGetValueEqu = fareValue != null;
                        if (fareFlags != 0) {
                            if(fareTextViewModelGetValueEqu) {
                                    // These branch bits live only in the local copy and fall
                                    // outside every mask, so they never change which views are
                                    // written.
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // fare text present ? View.VISIBLE : View.GONE
                        fareTextVisibility = fareTextViewModelGetValueEqu ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        LiveData viewModelEtaText = null;
                        if (viewModel != null) {
                            // read viewModel.etaText
                            viewModelEtaText = viewModel.getOrderStartText();
                        }
                        updateLiveDataRegistration(3, viewModelEtaText);

                        if (viewModelEtaText != null) {
                            etaValue = (String) viewModelEtaText.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        LiveData viewModelDurationText = null;
                        if (viewModel != null) {
                            // read viewModel.durationText
                            viewModelDurationText = viewModel.getFlightNumber();
                        }
                        updateLiveDataRegistration(4, viewModelDurationText);

                        if (viewModelDurationText != null) {
                            durationValue = (String) viewModelDurationText.getValue();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        LiveData viewModelStartAddressText = null;
                        if (viewModel != null) {
                            // read viewModel.startAddressText
                            viewModelStartAddressText = viewModel.getStartLocationText();
                        }
                        updateLiveDataRegistration(5, viewModelStartAddressText);

                        if (viewModelStartAddressText != null) {
                            startAddressValue = (String) viewModelStartAddressText.getValue();
                        }
                }
                // A listener is only handed out while a view model exists; with none,
                // grabBackListener stays null and the listener on grabBack is removed below.
                if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                        if (viewModelClickListener == null) {
                            // Created once and then kept. It reads this.viewModel when clicked, so
                            // a later view model change takes effect without a new listener, and a
                            // click after the field is set to null does nothing.
                            viewModelClickListener = v -> {
                                OrderHallViewModel current = this.viewModel;
                                if (current != null) current.onBackClick(v);
                            };
                        }
                        // The same instance goes to setOnClickListener on every full invalidation.
                        grabBackListener = viewModelClickListener;
                }
                long orderStatusFlags = dirtyFlags & 0x640L;
                if (orderStatusFlags != 0) {
                        LiveData viewModelOrderStatus = null;
                        if (viewModel != null) {
                            // read viewModel.orderStatus
                            viewModelOrderStatus = viewModel.getVipLevel();
                        }
                        updateLiveDataRegistration(6, viewModelOrderStatus);

                        // safeUnbox turns a missing LiveData or a null value into 0, so only an
                        // actual 2 shows timeText: 2 gives VISIBLE and bit 0x1000, while 1 or null
                        // gives GONE and bit 0x800.
                        boolean orderStatusIntegerValueSafeUnboxOrde = ViewDataBinding.safeUnbox(viewModelOrderStatus != null ? (Integer) viewModelOrderStatus.getValue() : null) == 2;
                        if (orderStatusFlags != 0) {
                            if(orderStatusIntegerValueSafeUnboxOrde) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }

                        // order status == 2 ? View.VISIBLE : View.GONE
                        orderStatusIntegerValueVISIBLE = orderStatusIntegerValueSafeUnboxOrde ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        LiveData viewModelStartTime = null;
                        if (viewModel != null) {
                            // read viewModel.startTime
                            viewModelStartTime = viewModel.getDateText();
                        }
                        updateLiveDataRegistration(7, viewModelStartTime);

                        if (viewModelStartTime != null) {
                            startTimeValue = (String) viewModelStartTime.getValue();
                        }
                }
                long leftPanelFlags = dirtyFlags & 0x700L;
                if (leftPanelFlags != 0) {
                    MutableStateFlow viewModelLeftPanelVisible = null;
                    if (viewModel != null) {
                            // read viewModel.leftPanelVisible
                            viewModelLeftPanelVisible = viewModel.getFlightVisible();
                    }
                    // Slot 8 holds a StateFlow and is registered through the Kotlin helper instead
                    // of updateLiveDataRegistration; its changes come back with local id 8.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelLeftPanelVisible);

                    // A missing flow or a null value unboxes to false, so leftPanel stays hidden
                    // unless the flow holds true.
                    boolean viewModelLeftPanelVisibleSafeUnboxGetV = ViewDataBinding.safeUnbox(viewModelLeftPanelVisible != null ? (Boolean) viewModelLeftPanelVisible.getValue() : null);
                    if (leftPanelFlags != 0) {
                        if(viewModelLeftPanelVisibleSafeUnboxGetV) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // left panel visible ? View.VISIBLE : View.GONE
                    leftPanelVisibility = viewModelLeftPanelVisibleSafeUnboxGetV ? View.VISIBLE : View.GONE;
                }
        }
        // Apply phase: each view is written only when its own mask matches, so one changed source
        // touches only its own views.
        if ((dirtyFlags & 0x700L) != 0) {
            this.leftPanel.setVisibility(leftPanelVisibility);
        }
        // statusPanel visibility and fareText share bit 0x4 because both come from the same fare
        // value.
        if ((dirtyFlags & 0x604L) != 0) {
            this.statusPanel.setVisibility(fareTextVisibility);
            TextViewBindingAdapter.setText(this.fareText, fareValue);
        }
        // Runs on every full invalidation; a null listener removes any earlier one.
        if ((dirtyFlags & 0x600L) != 0) {
            this.grabBack.setOnClickListener(grabBackListener);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.originText, originValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // timeText is driven by slot 6, not by the slot that feeds its neighbouring texts.
            this.timeText.setVisibility(orderStatusIntegerValueVISIBLE);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeText, startTimeValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.etaText, etaValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.endAddress, endAddressValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.startAddress, startAddressValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, durationValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still unprocessed, including one set during a running pass.
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the bits instead of adding to them; 0x400 alone is enough because every
            // mask includes it.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id that was used at registration, 0 to 8; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEndAddressText((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelOriginText((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFareText((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelEtaText((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelDurationText((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelStartAddressText((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelOrderStatus((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelStartTime((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelLeftPanelVisible((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEndAddressText(LiveData ViewModelEndAddressText, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true lets the library schedule a rebind,
        // and bit 0x1 selects the endAddress block.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginText(LiveData ViewModelOriginText, int fieldId) {
        // Bit 0x2 reruns the block that feeds originText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFareText(LiveData ViewModelFareText, int fieldId) {
        // Bit 0x4 recomputes both the fare text and the statusPanel visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtaText(LiveData ViewModelEtaText, int fieldId) {
        // Bit 0x8 refreshes etaText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationText(LiveData ViewModelDurationText, int fieldId) {
        // Bit 0x10 refreshes durationText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartAddressText(LiveData ViewModelStartAddressText, int fieldId) {
        // Bit 0x20 refreshes startAddress.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStatus(LiveData ViewModelOrderStatus, int fieldId) {
        // Bit 0x40 re-evaluates whether the value equals 2 for timeText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(LiveData ViewModelStartTime, int fieldId) {
        // Bit 0x80 refreshes startTimeText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftPanelVisible(MutableStateFlow ViewModelLeftPanelVisible, int fieldId) {
        // Bit 0x100 re-reads the StateFlow and resets the leftPanel visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
}
