/*
 * Binds a model-settings screen to ModelSettingsViewModel. Fourteen StateFlow and LiveData sources
 * are registered under local field ids 0 to 13, and a change reported through onFieldChange sets
 * the dirty bit with the same number. executeBindings snapshots the bits, re-reads only the
 * sources whose masks match and writes only the views those sources drive, while bits 14 and 15
 * re-read every source and rewrite every view, and bit 15 also attaches the switch listeners. The
 * click handler and the two assigned switch listeners read viewModel when they fire, and the
 * switch listeners write checked states back into LiveData whose changes return as bits 4 and 12.
 */
package app.ui.binding;

import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.res.StringRes;
import app.res.ViewIds;
import com.vellara.driver.bean.ModelSettingItemDto;
import com.vellara.driver.viewmodel.ModelSettingsViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

public final class ModelSettingBinding extends SettingsFragmentBinding {

    // View ids mapped to their binding indices.
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built by executeBindings during a pass under bit 14 or 15 with a non-null viewModel, then
     * kept and reused by later passes instead of being recreated.
     */
    public View.OnClickListener clickHandler;
    /**
     * The four switch listeners are attached only on a full rebind (bit 15), each to the switch
     * with the same prefix, for example autoSwitchListener to switchCompat.
     */
    public InverseBindingListener autoSwitchListener;
    // Ride sharing (switchCompat1) and the reservation reminder (switchCompat2) write back here.
    public InverseBindingListener notifySwitchListener = () -> {
        // Reads viewModel at call time, so a toggle made while no view model is bound is dropped.
        // The write goes to the rideshare LiveData, which executeBindings registers under id 12;
        // its change comes back as bit 12, and by then switchCompat1 already matches the value.
        ModelSettingsViewModel current = this.viewModel;
        if (current != null) current.getRideSharingEnabled().setValue(switchCompat1.isChecked());
    };
    public InverseBindingListener soundSwitchListener = () -> {
        // Same path as the rideshare listener, but for the reminder LiveData: registration id 4,
        // bit 4 and switchCompat2.
        ModelSettingsViewModel current = this.viewModel;
        if (current != null) current.getReminderEnabled().setValue(switchCompat2.isChecked());
    };
    public InverseBindingListener vibrateSwitchListener;
    // Bits 0-13 mark changed observables, bit 15 requests a full rebind.
    public long mDirtyFlags;

    static {
        // Thirteen view ids take consecutive slots 25 to 37, one slot per id, in the order listed.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.toolbar, 25);
        sparseIntArray.put(ViewIds.rv_vehicleType, 26);
        sparseIntArray.put(ViewIds.line_incidentally, 27);
        sparseIntArray.put(ViewIds.tv_incidentally, 28);
        sparseIntArray.put(ViewIds.tv_idly_title, 29);
        sparseIntArray.put(ViewIds.tv_idly_warning, 30);
        sparseIntArray.put(ViewIds.tv_idly_title_sub, 31);
        sparseIntArray.put(ViewIds.vw_bg, 32);
        sparseIntArray.put(ViewIds.ll_times, 33);
        sparseIntArray.put(ViewIds.iv_times_icon, 34);
        sparseIntArray.put(ViewIds.tv_serviceTime, 35);
        sparseIntArray.put(ViewIds.line3, 36);
        sparseIntArray.put(ViewIds.tv_OrderTime, 37);
    }

    /**
     * Passes every view through to SettingsFragmentBinding unchanged; the view fields that
     * executeBindings writes, and viewModel, come from that superclass side.
     */
    public ModelSettingBinding(DataBindingComponent bindingComponent, View view, Button button, ConstraintLayout constraintLayout, ImageView imageView, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, View view11, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, View view12) {
        super(bindingComponent, view, button, constraintLayout, imageView, view2, view3, view4, view5, view6, view7, view8, view9, view10, linearLayout, recyclerView, recyclerView2, switchCompat, switchCompat2, switchCompat3, switchCompat4, view11, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, view12);
    }

    /**
     * Applies pending changes. Every mask also holds bits 14 and 15 (0xc000), so either of those
     * refreshes every view. Otherwise a view refreshes only when its own source bit is set, for
     * example textView5 under 0xc200 for bit 9.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, and the pass then runs outside it. A change
        // that lands mid-pass sets a fresh bit in mDirtyFlags and is applied by the next pass
        // instead of being erased by the clear.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every source in this pass comes from the same view model, even if viewModel
        // is replaced meanwhile.
        ModelSettingsViewModel model = viewModel;
        int allowedVisibility;
        int exclusiveVisibility;
        View.OnClickListener clickListener;
        boolean ebikeEnabled;
        boolean receiveSpecialPrice;
        boolean rideshareEnabled;
        String timeRangeText;
        String remainderTimesText;
        String estimatedAmountMessage;
        String pickUpDistanceMessage;
        int rideshareHiddenVisibility;
        boolean allowPet;
        int rideshareVisibility;
        int enabledVisibility;
        String districtSummary;
        // Every write block further down tests a mask inside 0xffff, so when no low bit is set
        // none of them runs and the defaults in the else branch never reach a view.
        if ((0xffffL & dirtyFlags) != 0L) {
            // Example: with dirtyFlags 0x1, 0x1 & 0xc001 is nonzero so the auto-accept flow is
            // re-read, while 0x1 & 0xc002 is zero so the special-model flow is left as it was.
            long allowedFlags = dirtyFlags & 0xc001L;
            if (allowedFlags != 0L) {
                MutableStateFlow allowedFlow;
                if (model != null) {
                    allowedFlow = model.getAutoAcceptEnabled();
                } else {
                    allowedFlow = null;
                }
                // Id 0 pairs this flow with onFieldChange case 0 and bit 0. Passing null when no
                // model is bound clears whatever was registered under that id before.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, allowedFlow);
                // safeUnbox yields false for a null flow or a null value, so a missing model hides
                // the whole auto-accept group.
                boolean allowed = ViewDataBinding.safeUnbox(allowedFlow != null ? (Boolean) allowedFlow.getValue() : null);
                if (allowedFlags != 0L) {
                    dirtyFlags |= allowed ? 33554432L : 16777216L;
                }
                if (!allowed) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    allowedVisibility = 8;
                } else {
                    allowedVisibility = 0;
                }
            } else {
                allowedVisibility = 0;
            }
            long enabledFlags = dirtyFlags & 0xc002L;
            if (enabledFlags != 0L) {
                MutableStateFlow enabledFlow;
                if (model != null) {
                    enabledFlow = model.getSpecialModelEnabled();
                } else {
                    enabledFlow = null;
                }
                // Id 1 and bit 1 follow the same pattern, driving the special-model group's
                // visibility.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, enabledFlow);
                boolean enabled = ViewDataBinding.safeUnbox(enabledFlow != null ? (Boolean) enabledFlow.getValue() : null);
                if (enabledFlags != 0L) {
                    dirtyFlags |= enabled ? 524288L : 262144L;
                }
                if (!enabled) {
                    enabledVisibility = 8;
                } else {
                    enabledVisibility = 0;
                }
            } else {
                enabledVisibility = 0;
            }
            long exclusiveFlags = dirtyFlags & 0xc004L;
            if (exclusiveFlags != 0L) {
                MutableStateFlow exclusiveFlow;
                if (model != null) {
                    exclusiveFlow = model.getEstimatedAmountEnabled();
                } else {
                    exclusiveFlow = null;
                }
                // Id 2 and bit 2 follow the same pattern for the estimated-amount group; a null
                // flow or value hides view3, switchCompat and textView11 together.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, exclusiveFlow);
                boolean exclusiveEnabled = ViewDataBinding.safeUnbox(exclusiveFlow != null ? (Boolean) exclusiveFlow.getValue() : null);
                if (exclusiveFlags != 0L) {
                    dirtyFlags |= exclusiveEnabled ? 2097152L : 1048576L;
                }
                if (!exclusiveEnabled) {
                    exclusiveVisibility = 8;
                } else {
                    exclusiveVisibility = 0;
                }
            } else {
                exclusiveVisibility = 0;
            }
            // Only bits 14 and 15 reach this, so a single observable change never rebuilds or
            // reattaches the click listener; without a model the button is given a null listener.
            if ((dirtyFlags & 0xc000L) != 0L && model != null) {
                clickListener = this.clickHandler;
                if (clickListener == null) {
                    // Looks up viewModel at click time, so the one cached instance keeps calling
                    // submitModelConfig on whichever view model is current.
                    clickListener = v -> {
                        ModelSettingsViewModel current = this.viewModel;
                        if (current != null) current.submitModelConfig();
                    };
                    this.clickHandler = clickListener;
                }
            } else {
                clickListener = null;
            }
            // Bits 3, 6 and 7 share one mask, so a change in any of start time, end time or title
            // re-reads all three and rebuilds textView8 in full.
            if ((dirtyFlags & 0xc0c8L) != 0L) {
                LiveData startTimeData;
                LiveData endTimeData;
                LiveData titleTextData;
                if (model != null) {
                    startTimeData = model.getReservationStartTime();
                    endTimeData = model.getReservationEndTime();
                    titleTextData = model.getTitleText();
                } else {
                    startTimeData = null;
                    endTimeData = null;
                    titleTextData = null;
                }
                // Ids 3, 6 and 7 line up with the bits that make up mask 0xc0c8.
                updateLiveDataRegistration(3, startTimeData);
                updateLiveDataRegistration(6, endTimeData);
                updateLiveDataRegistration(7, titleTextData);
                String startTime = startTimeData != null ? (String) startTimeData.getValue() : null;
                String endTime = endTimeData != null ? (String) endTimeData.getValue() : null;
                // Plain string concatenation: start 9, title -, end 17 give 9-17, and a null part
                // is written as the text null.
                timeRangeText = startTime + (titleTextData != null ? (String) titleTextData.getValue() : null) + endTime;
            } else {
                timeRangeText = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData ebikeEnabledData;
                if (model != null) {
                    ebikeEnabledData = model.getReminderEnabled();
                } else {
                    ebikeEnabledData = null;
                }
                updateLiveDataRegistration(4, ebikeEnabledData);
                // A null LiveData or value unboxes to false, leaving switchCompat2 unchecked.
                ebikeEnabled = ViewDataBinding.safeUnbox(ebikeEnabledData != null ? (Boolean) ebikeEnabledData.getValue() : null);
            } else {
                ebikeEnabled = false;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                MutableStateFlow remainderTimesFlow;
                if (model != null) {
                    remainderTimesFlow = model.getSelectedCount();
                } else {
                    remainderTimesFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, remainderTimesFlow);
                Integer remainderTimes = remainderTimesFlow != null ? (Integer) remainderTimesFlow.getValue() : null;
                // The count, null when the flow or its value is missing, is passed as the single
                // format argument of the string resource, resolved through textView9's resources.
                remainderTimesText = textView9.getResources().getString(StringRes.model_setting_remainder_times, remainderTimes);
            } else {
                remainderTimesText = null;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                LiveData specialPriceData;
                if (model != null) {
                    specialPriceData = model.getReceiveSpecialPriceEnabled();
                } else {
                    specialPriceData = null;
                }
                updateLiveDataRegistration(8, specialPriceData);
                receiveSpecialPrice = ViewDataBinding.safeUnbox(specialPriceData != null ? (Boolean) specialPriceData.getValue() : null);
            } else {
                receiveSpecialPrice = false;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                MutableStateFlow pickUpDistanceFlow;
                if (model != null) {
                    pickUpDistanceFlow = model.getSelectedPickUpDistance();
                } else {
                    pickUpDistanceFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, pickUpDistanceFlow);
                ModelSettingItemDto pickUpDistance;
                if (pickUpDistanceFlow != null) {
                    pickUpDistance = (ModelSettingItemDto) pickUpDistanceFlow.getValue();
                } else {
                    pickUpDistance = null;
                }
                // A null flow value still writes, leaving textView5's text null.
                if (pickUpDistance != null) {
                    pickUpDistanceMessage = pickUpDistance.getMessage();
                } else {
                    pickUpDistanceMessage = null;
                }
            } else {
                pickUpDistanceMessage = null;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                MutableStateFlow districtSummaryFlow;
                if (model != null) {
                    districtSummaryFlow = model.getDistrictSummary();
                } else {
                    districtSummaryFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, districtSummaryFlow);
                if (districtSummaryFlow != null) {
                    districtSummary = (String) districtSummaryFlow.getValue();
                } else {
                    districtSummary = null;
                }
            } else {
                districtSummary = null;
            }
            if ((dirtyFlags & 0xc800L) != 0L) {
                MutableStateFlow allowPetFlow;
                if (model != null) {
                    allowPetFlow = model.getAllowPet();
                } else {
                    allowPetFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, allowPetFlow);
                allowPet = ViewDataBinding.safeUnbox(allowPetFlow != null ? (Boolean) allowPetFlow.getValue() : null);
            } else {
                allowPet = false;
            }
            // Mask 0xd000 adds bit 12 to bits 14 and 15; besides the full-rebind bits, it is the
            // only bit that moves view1, view2 and constraintLayout.
            long rideshareFlags = dirtyFlags & 0xd000L;
            if (rideshareFlags != 0L) {
                LiveData rideshareData;
                if (model != null) {
                    rideshareData = model.getRideSharingEnabled();
                } else {
                    rideshareData = null;
                }
                updateLiveDataRegistration(12, rideshareData);
                rideshareEnabled = ViewDataBinding.safeUnbox(rideshareData != null ? (Boolean) rideshareData.getValue() : null);
                if (rideshareFlags != 0L) {
                    dirtyFlags |= rideshareEnabled ? 8519680L : 4259840L;
                }
                // The two visibilities are opposites. When enabled, view2 and constraintLayout
                // show and view1 hides; when disabled, the reverse.
                rideshareVisibility = rideshareEnabled ? 0 : 8;
                if (rideshareEnabled) {
                    rideshareHiddenVisibility = 8;
                } else {
                    rideshareHiddenVisibility = 0;
                }
            } else {
                // The write block under 0xd000 is skipped in this branch too, so these values
                // never reach switchCompat1 or the rideshare views.
                rideshareEnabled = false;
                rideshareVisibility = 0;
                rideshareHiddenVisibility = 0;
            }
            if ((dirtyFlags & 0xe000L) != 0L) {
                MutableStateFlow estimatedAmountFlow;
                if (model != null) {
                    estimatedAmountFlow = model.getSelectedEstimatedAmount();
                } else {
                    estimatedAmountFlow = null;
                }
                // Id 13 and bit 13: the message of the selected estimated-amount item becomes
                // textView1's text, and a null flow or item leaves that text null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, estimatedAmountFlow);
                ModelSettingItemDto estimatedAmount;
                if (estimatedAmountFlow != null) {
                    estimatedAmount = (ModelSettingItemDto) estimatedAmountFlow.getValue();
                } else {
                    estimatedAmount = null;
                }
                if (estimatedAmount != null) {
                    estimatedAmountMessage = estimatedAmount.getMessage();
                } else {
                    estimatedAmountMessage = null;
                }
            } else {
                estimatedAmountMessage = null;
            }
        } else {
            rideshareHiddenVisibility = 0;
            rideshareEnabled = false;
            enabledVisibility = 0;
            allowedVisibility = 0;
            rideshareVisibility = 0;
            allowPet = false;
            exclusiveVisibility = 0;
            clickListener = null;
            estimatedAmountMessage = null;
            ebikeEnabled = false;
            pickUpDistanceMessage = null;
            receiveSpecialPrice = false;
            districtSummary = null;
            timeRangeText = null;
            remainderTimesText = null;
        }
        if ((dirtyFlags & 0xc000L) != 0L) {
            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            this.view2.setVisibility(rideshareVisibility);
            this.view1.setVisibility(rideshareHiddenVisibility);
            this.constraintLayout.setVisibility(rideshareVisibility);
            SwitchCompat switchView = switchCompat1;
            // setChecked runs only when the switch differs from the model, so a state the user
            // just toggled is not applied again when its write-back returns as bit 12.
            if (switchView.isChecked() != rideshareEnabled) {
                switchView.setChecked(rideshareEnabled);
            }
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            this.view3.setVisibility(exclusiveVisibility);
            // switchCompat's visibility follows bit 2, but its checked state follows bit 8, so the
            // two can change in separate passes.
            switchCompat.setVisibility(exclusiveVisibility);
            textView11.setVisibility(exclusiveVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            this.view4.setVisibility(enabledVisibility);
            recyclerView.setVisibility(enabledVisibility);
            textView10.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0L) {
            view5.setVisibility(allowedVisibility);
            view7.setVisibility(allowedVisibility);
            view8.setVisibility(allowedVisibility);
            // switchCompat3 is shown or hidden by bit 0, while its checked state comes from
            // allowPet on bit 11; textView5 likewise gets its visibility here and its text from
            // bit 9.
            switchCompat3.setVisibility(allowedVisibility);
            textView.setVisibility(allowedVisibility);
            textView1.setVisibility(allowedVisibility);
            textView3.setVisibility(allowedVisibility);
            textView4.setVisibility(allowedVisibility);
            textView5.setVisibility(allowedVisibility);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            SwitchCompat switchView = switchCompat;
            if (switchView.isChecked() != receiveSpecialPrice) {
                switchView.setChecked(receiveSpecialPrice);
            }
        }
        // setListeners installs a checked-change listener on each switch that calls the given
        // InverseBindingListener when the checked state changes.
        if ((0x8000L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(switchCompat, null, autoSwitchListener);
            CompoundButtonBindingAdapter.setListeners(switchCompat1, null, notifySwitchListener);
            CompoundButtonBindingAdapter.setListeners(switchCompat2, null, soundSwitchListener);
            CompoundButtonBindingAdapter.setListeners(switchCompat3, null, vibrateSwitchListener);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            // Compares before writing, as for the other switches; the reminder listener's
            // write-back returns here as bit 4.
            SwitchCompat switchView = switchCompat2;
            if (switchView.isChecked() != ebikeEnabled) {
                switchView.setChecked(ebikeEnabled);
            }
        }
        if ((0xc800L & dirtyFlags) != 0L) {
            SwitchCompat switchView = switchCompat3;
            // allowPet is false when no model, flow or value exists, which unchecks switchCompat3.
            if (switchView.isChecked() != allowPet) {
                switchView.setChecked(allowPet);
            }
        }
        // textView1's text follows bit 13, while its visibility follows bit 0.
        if ((0xe000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textView1, estimatedAmountMessage);
        }
        if ((0xc200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(textView5, pickUpDistanceMessage);
        }
        if ((0xc400L & dirtyFlags) != 0L) {
            // textView6 gets the district summary exactly as read from the flow, null included.
            TextViewBindingAdapter.setText(textView6, districtSummary);
        }
        if ((dirtyFlags & 0xc0c8L) != 0L) {
            TextViewBindingAdapter.setText(textView8, timeRangeText);
        }
        if ((dirtyFlags & 0xc020L) != 0L) {
            TextViewBindingAdapter.setText(textView9, remainderTimesText);
        }
    }

    /**
     * Bit 0, read under mask 0xc001 for the auto-accept group's visibility. Each onChange handler
     * accepts only fieldId 0, the whole value; any other id returns false and leaves mDirtyFlags
     * alone. Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelObserveAllowed(MutableStateFlow<Boolean> observeAllowed, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // ORed under the same lock that executeBindings uses for its snapshot, so a bit
                // set here cannot fall between that read and the clear.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Bit 1, read under mask 0xc002 for the visibility of view4, recyclerView and textView.
     */
    private boolean onChangeViewModelObserveEnabled(MutableStateFlow<Boolean> observeEnabled, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 2 is 1 << 1, the low bit of mask 0xc002.
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    /**
     * Bit 2, read under mask 0xc004 for the visibility of view3, switchCompat and
     * textView2.
     */
    private boolean onChangeViewModelObserveExclusiveEnabled(MutableStateFlow<Boolean> observeExclusiveEnabled, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Bit 3. Together with bits 6 and 7 it forms mask 0xc0c8 for textView8.
     */
    private boolean onChangeViewModelObserveStartTime(LiveData observeStartTime, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Bit 4 drives switchCompat2's checked state.
     */
    private boolean onChangeViewModelObserveEbikeEnabled(LiveData observeEbikeEnabled, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 16 is 1 << 4, matching the reminder LiveData's registration id, so the reminder
                // listener's own write arrives through here.
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
    }

    /**
     * Bit 5 drives textView9.
     */
    private boolean onChangeViewModelObserveRemainderTimes(MutableStateFlow<Integer> observeRemainderTimes, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // Example: when the selected count changes, bit 5 (32) is set and the next pass
                // reformats textView9 from the string resource.
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
    }

    /**
     * Bit 6, shared with bit 3 for textView8.
     */
    private boolean onChangeViewModelObserveEndTime(LiveData observeEndTime, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
    }

    /**
     * Bit 7, shared with bit 3 for textView8.
     */
    private boolean onChangeViewModelObserveTitleText(LiveData observeTitleText, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
    }

    /**
     * Bit 8 drives switchCompat's checked state.
     */
    private boolean onChangeViewModelObserveReceiveSpecialPrice(LiveData observeReceiveSpecialPrice, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 256 is 1 << 8; this bit moves only switchCompat's checked state, never its
                // visibility.
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
    }

    /**
     * Bit 9 drives textView5.
     */
    private boolean onChangeViewModelObservePickUpDistance(MutableStateFlow<ModelSettingItemDto> observePickUpDistance, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 512 is 1 << 9, the same number as local field id 9.
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
    }

    /**
     * Bit 10 drives textView6.
     */
    private boolean onChangeViewModelObserveDistrictSettingSummary(MutableStateFlow<String> observeDistrictSettingSummary, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
    }

    /**
     * Bit 11 drives switchCompat3's checked state.
     */
    private boolean onChangeViewModelObserveAllowPet(MutableStateFlow<Boolean> observeAllowPet, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 2048 is 1 << 11, reached through the allowPet flow registered under id 11.
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
    }

    /**
     * Bit 12 drives switchCompat1 and the rideshare visibilities under mask 0xd000.
     */
    private boolean onChangeViewModelObserveRideshareEnabled(LiveData observeRideshareEnabled, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 4096 is 1 << 12; within 0xd000 it also resynchronises switchCompat1 after a
                // write-back from its listener.
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
    }

    /**
     * Bit 13 drives textView1 under mask 0xe000.
     */
    private boolean onChangeViewModelObserveSelectedEstimatedAmount(MutableStateFlow<ModelSettingItemDto> observeSelectedEstimatedAmount, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                // 8192 is 1 << 13, the highest bit any handler here sets.
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including bit 15 alone after invalidateAll and before the pass
            // runs.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 15 alone. Every write mask in executeBindings holds bit
            // 15, so the next pass re-reads and registers all fourteen sources, sets the button's
            // listener again and attaches the switch listeners.
            this.mDirtyFlags = 32768L;
        }
        // Asks the base class to schedule the next executeBindings pass.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to the registration calls in executeBindings, and case n
        // sets bit 1 << n; for example id 9 sets 512, which refreshes textView5. Changing an id in
        // one place but not the other routes changes to the wrong views.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelObserveAllowed((MutableStateFlow<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelObserveEnabled((MutableStateFlow<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelObserveExclusiveEnabled((MutableStateFlow<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelObserveStartTime((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelObserveEbikeEnabled((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelObserveRemainderTimes((MutableStateFlow<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelObserveEndTime((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelObserveTitleText((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelObserveReceiveSpecialPrice((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelObservePickUpDistance((MutableStateFlow<ModelSettingItemDto>) object, fieldId);
            case 10:
                return onChangeViewModelObserveDistrictSettingSummary((MutableStateFlow<String>) object, fieldId);
            case 11:
                return onChangeViewModelObserveAllowPet((MutableStateFlow<Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelObserveRideshareEnabled((LiveData) object, fieldId);
            case 13:
                return onChangeViewModelObserveSelectedEstimatedAmount((MutableStateFlow<ModelSettingItemDto>) object, fieldId);
            default:
                // Ids outside 0 to 13 are not registered by this class and report no change.
                return false;
        }
    }
}
