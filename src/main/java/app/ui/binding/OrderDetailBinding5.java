/*
 * Binds the order detail layout, which includes a flight VIP label layout and a process buttons
 * layout. Every value it binds is null in this code: each LiveData or StateFlow slot it touches is
 * re-registered with null, and each text or flag is computed from null. executeBindings snapshots
 * a 64-bit dirty mask and recomputes only the values whose bits are set. It records each
 * condition's outcome in higher bits, writes the views guarded by the same masks, then runs the
 * two nested bindings. onFieldChange sets bit i when local field i reports a change, and
 * invalidateAll sets bit 19 to redo every step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;
import app.res.ViewIds;

import id.ss564.lib.slidingbutton.SlidingButton;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class OrderDetailBinding5 extends ProcessOrderBindingBase{

    /**
     * The 22 must match the slot count passed to mapBindings, since include positions index into
     * that same array.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(22);
    public static final SparseIntArray viewIdMap;

    static {
        // The root in slot 0 contains the layout_flight_label_vip include, whose binding lands in
        // slot 11 and is cast to FlightLabelVipBinding.
        String[] includes = new String[]{"layout_flight_label_vip"};
        includedLayouts.setIncludes(0, includes, new int[]{11}, new int[]{LayoutRes.layout_flight_label_vip});
        String[] processButton = new String[]{"layout_process_buttons_v2"};
        // The layout_process_buttons_v2 include sits inside slot 5, rootLayout, and its binding
        // lands in slot 12, cast to BottomActionView.
        includedLayouts.setIncludes(5, processButton, new int[]{12}, new int[]{LayoutRes.layout_process_buttons_v2});
        viewIdMap = new SparseIntArray();
        // Views found by id take slots 13 to 21. The remaining slots 1 to 10 are filled from the
        // binding tags on the views themselves.
        viewIdMap.put(ViewIds.order_back, 13);
        viewIdMap.put(ViewIds.orderBtnLocation, 14);
        viewIdMap.put(ViewIds.bottom_box, 15);
        viewIdMap.put(ViewIds.bg_one, 16);
        viewIdMap.put(ViewIds.bg_two, 17);
        viewIdMap.put(ViewIds.icon_time, 18);
        viewIdMap.put(ViewIds.icon_start, 19);
        viewIdMap.put(ViewIds.icon_end, 20);
        viewIdMap.put(ViewIds.slidingButton, 21);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with bit 19 alone,
     * 0x80000.
     */
    public long mDirtyFlags = -1L;

    public final TextView priceText;

    public OrderDetailBinding5(View root) {
        // 22 slots cover indices 0 to 21, and slidingButton has the highest, 21.
        this(root, ViewDataBinding.mapBindings(null, root, 22, includedLayouts, viewIdMap));
    }

    private OrderDetailBinding5( View root, Object[] bindings) {
        super(null, root, (View)bindings[16], (View)bindings[17], (LinearLayout)bindings[3], (LinearLayout)bindings[1], (TextView)bindings[10], (FlightLabelVipBinding)bindings[11], (BottomActionView)bindings[12], (ConstraintLayout)bindings[5], (LinearLayout)bindings[7], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[6], (TextView)bindings[2]);
        // type checks of the mapped views that are not kept in fields
        ConstraintLayout bottomBoxLayout = (ConstraintLayout) bindings[15];
        ImageView iconEnd = (ImageView) bindings[20];
        ImageView iconStart = (ImageView) bindings[19];
        ImageView iconTime = (ImageView) bindings[18];
        ImageView orderBackImage = (ImageView) bindings[13];
        CardView locationCard = (CardView) bindings[14];
        SlidingButton slidingButton = (SlidingButton) bindings[21];
        // Removes the binding tags that mapBindings used to locate these views.
        orderBack.setTag(null);
        orderBtnLocation.setTag(null);
        bottomBox.setTag(null);
        // Marks each nested binding as contained so its rebind requests go through this binding.
        // The null check covers an include that was not found.
        if (labelVipBinding != null) {
            setContainedBinding(labelVipBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // priceText comes from tagged slot 4 and exists only in this class. executeBindings writes
        // its text when bit 14 is dirty.
        priceText = (TextView)bindings[4];
        priceText.setTag((Object)null);
        if (processButtonsBinding != null) {
            setContainedBinding(processButtonsBinding);
        }
        rootLayout.setTag((Object)null);
        this.timeLayout.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.startText.setTag((Object)null);
        this.endText.setTag((Object)null);
        this.wayText.setTag((Object)null);
        // Tags the root with this binding. invalidateAll then sets bit 19 and asks for the first
        // pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the mask under the lock means a change reported during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int timeLayoutVisibility;
        boolean orderBackFlag;
        boolean orderBtnLocationFlag;
        boolean statusMatched;
        boolean showVipLabel;
        int endTextVisibility;
        // 0xef7ff covers bits 0 to 19 except 11 and 16, the ids of the two nested bindings, so
        // their reports never trigger recomputation. Every inner mask also contains 0xc0000 (bits
        // 18 and 19), so invalidateAll recomputes every value.
        if ((dirtyFlags & 0xef7ffL) != 0L) {
            if ((dirtyFlags & 0xc0001L) != 0L) {
                // Passing null drops any observer on local field 0. Each slot below follows the
                // same pattern, so after a pass none of these slots observes anything.
                updateLiveDataRegistration(0, null);
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                updateLiveDataRegistration(1, null);
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                updateLiveDataRegistration(2, null);
            }
            long timeLayoutDirty = dirtyFlags & 0xc0008L;
            if (timeLayoutDirty != 0L) {
                updateLiveDataRegistration(3, null);
                // safeUnbox turns the null Boolean into false, so timeLayout gets 8 (View.GONE); 0
                // would be View.VISIBLE.
                boolean showTimeLayout = ViewDataBinding.safeUnbox((Boolean) null);
                if (timeLayoutDirty != 0L) {
                    // Bits 31 and 30 record which branch the condition took. The inner test
                    // repeats the outer one and is always true at this point.
                    dirtyFlags |= showTimeLayout ? 2147483648L : 1073741824L;
                }
                if (!showTimeLayout) {
                    timeLayoutVisibility = 8;
                } else {
                    timeLayoutVisibility = 0;
                }
            } else {
                timeLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                updateLiveDataRegistration(4, null);
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                updateLiveDataRegistration(6, null);
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                updateLiveDataRegistration(7, null);
            }
            // 0xc0120 is bits 5, 8, 18 and 19, so a change on field 5 or field 8 recomputes
            // orderBack.
            long orderBackDirty = dirtyFlags & 0xc0120L;
            if (orderBackDirty != 0L) {
                updateLiveDataRegistration(8, null);
                orderBackFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (orderBackDirty != 0L) {
                    // Bit 27 (134217728) marks orderBack's flag true and bit 26 (67108864) false.
                    // Bit 27 later decides whether field 5 is read.
                    dirtyFlags |= orderBackFlag ? 134217728L : 67108864L;
                }
            } else {
                orderBackFlag = false;
            }
            // 0xc0220 is bits 5, 9, 18 and 19. Field 5 is shared with orderBack, and field 9 is
            // this container's own flag.
            long orderBtnLocationDirty = dirtyFlags & 0xc0220L;
            if (orderBtnLocationDirty != 0L) {
                updateLiveDataRegistration(9, null);
                orderBtnLocationFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (orderBtnLocationDirty != 0L) {
                    // Bit 21 (2097152) marks the flag true and bit 20 (1048576) false. Bit 21 is
                    // part of the later 0x8200000 test.
                    dirtyFlags |= orderBtnLocationFlag ? 2097152L : 1048576L;
                }
            } else {
                orderBtnLocationFlag = false;
            }
            if ((dirtyFlags & 0xc0400L) != 0L) {
                updateLiveDataRegistration(10, null);
                // safeUnbox of a null Integer gives 0, which is not 2, so statusMatched ends
                // false.
                if (ViewDataBinding.safeUnbox((Integer) null) == 2) {
                    statusMatched = true;
                } else {
                    statusMatched = false;
                }
            } else {
                statusMatched = false;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                updateLiveDataRegistration(12, null);
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                updateLiveDataRegistration(13, null);
            }
            if ((dirtyFlags & 0xc4000L) != 0L) {
                updateLiveDataRegistration(14, null);
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                // Slot 15 holds a StateFlow, so it uses the Kotlin helper instead of
                // updateLiveDataRegistration. onFieldChange casts the same slot to
                // MutableStateFlow.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 15, null);
                showVipLabel = ViewDataBinding.safeUnbox((Boolean) null);
            } else {
                showVipLabel = false;
            }
            // 0xe0000 is bits 17, 18 and 19. Field 17 drives endText's visibility, while field 7
            // drives its text.
            long endTextDirty = dirtyFlags & 0xe0000L;
            if (endTextDirty != 0L) {
                updateLiveDataRegistration(17, null);
                boolean showEndText = ViewDataBinding.safeUnbox((Boolean) null);
                if (endTextDirty != 0L) {
                    // Bit 23 (8388608) marks endText shown and bit 22 (4194304) hidden.
                    dirtyFlags |= showEndText ? 8388608L : 4194304L;
                }
                if (!showEndText) {
                    endTextVisibility = 8;
                } else {
                    endTextVisibility = 0;
                }
            } else {
                endTextVisibility = 0;
            }
        } else {
            // These defaults satisfy definite assignment only. Every view-write mask below lies
            // inside 0xef7ff, so none of those writes runs on this path.
            timeLayoutVisibility = 0;
            orderBtnLocationFlag = false;
            showVipLabel = false;
            statusMatched = false;
            endTextVisibility = 0;
            orderBackFlag = false;
        }

        boolean sharedFlag;
        // 0x8200000 is bits 27 and 21, so field 5 is observed and read only when the orderBack or
        // orderBtnLocation flag was true in this pass. When both are false, as null gives, field 5
        // is skipped and sharedFlag stays false.
        if ((dirtyFlags & 0x8200000L) != 0L) {
            updateLiveDataRegistration(5, null);
            sharedFlag = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            sharedFlag = false;
        }

        long orderBtnLocationFlags = dirtyFlags & 0xc0220L;
        int orderBtnLocationVisibility;
        if (orderBtnLocationFlags != 0L) {
            boolean showOrderBtnLocation;
            // The container shows only when its own flag and field 5 are both true. Any other
            // combination gives 8, View.GONE.
            if (orderBtnLocationFlag) {
                showOrderBtnLocation = sharedFlag;
            } else {
                showOrderBtnLocation = false;
            }
            if (orderBtnLocationFlags != 0L) {
                // Bits 29 (536870912) and 28 (268435456) record the shown and hidden outcomes.
                dirtyFlags |= showOrderBtnLocation ? 536870912L : 268435456L;
            }
            if (!showOrderBtnLocation) {
                orderBtnLocationVisibility = 8;
            } else {
                orderBtnLocationVisibility = 0;
            }
        } else {
            orderBtnLocationVisibility = 0;
        }

        long orderBackFlags = dirtyFlags & 0xc0120L;
        int orderBackVisibility;
        if (orderBackFlags != 0L) {
            // This clears sharedFlag when orderBack's flag is false, so it must run after
            // orderBtnLocation has used the unchanged value. Swapping the two blocks would hide
            // orderBtnLocation whenever orderBack's flag is false.
            if (!orderBackFlag) {
                sharedFlag = false;
            }
            if (orderBackFlags != 0L) {
                // Bits 25 (33554432) and 24 (16777216) record whether orderBack ends visible,
                // which needs both its flag and field 5 true.
                dirtyFlags |= sharedFlag ? 33554432L : 16777216L;
            }
            orderBackVisibility = sharedFlag ? 0 : 8;
        } else {
            orderBackVisibility = 0;
        }

        // Each view write repeats the mask of the value it uses, so a view changes only when one
        // of its inputs was dirty.
        if ((dirtyFlags & 0xc0120L) != 0L) {
            orderBack.setVisibility(orderBackVisibility);
        }
        if ((dirtyFlags & 0xc0220L) != 0L) {
            orderBtnLocation.setVisibility(orderBtnLocationVisibility);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            // Field 1 (bit 0x2) supplies bottomBox's text, which is null here.
            TextViewBindingAdapter.setText(bottomBox, null);
        }
        if ((dirtyFlags & 0xc8000L) != 0L) {
            labelVipBinding.setShowVipLabel(showVipLabel);
        }
        if ((dirtyFlags & 0xc2000L) != 0L) {
            labelVipBinding.setLabelText(null);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            labelVipBinding.setTerminalText(null);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            labelVipBinding.setFlightNumber(null);
        }
        // 0x80000 is bit 19 alone, so the default label style is applied only after invalidateAll,
        // never for a single field change.
        if ((dirtyFlags & 0x80000L) != 0L) {
            labelVipBinding.applyDefaultStyle();
        }
        if ((dirtyFlags & 0xc0400L) != 0L) {
            labelVipBinding.setStatusMatched(statusMatched);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            TextViewBindingAdapter.setText(priceText, null);
        }
        // Mask 0xc0000 contains no per-field bit, so the buttons binding gets its view model only
        // on a full invalidate or when bit 18 is set.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            processButtonsBinding.setViewModel(null);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            timeLayout.setVisibility(timeLayoutVisibility);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            TextViewBindingAdapter.setText(timeText, null);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(startText, null);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            TextViewBindingAdapter.setText(endText, null);
        }
        if ((dirtyFlags & 0xe0000L) != 0L) {
            endText.setVisibility(endTextVisibility);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            TextViewBindingAdapter.setText(wayText, null);
        }
        // The nested bindings run last so they bind using the values pushed into them earlier in
        // this same pass.
        executeBindingsOn(labelVipBinding);
        executeBindingsOn(processButtonsBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending means this mask is non-zero or either nested binding has work. The nested checks
        // run outside the lock.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (labelVipBinding.hasPendingBindings()) {
            return true;
        }
        if (processButtonsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 19 alone is enough, because every value mask includes it. The nested bindings
            // are invalidated as well, since this pass only hands them values and they keep their
            // own flags.
            this.mDirtyFlags = 524288L;
        }
        labelVipBinding.invalidateAll();
        processButtonsBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << i for local field i when fieldId is 0, the id data binding uses
        // for a change of the whole object; any other property id returns false. For example, a
        // change on field 7 sets 0x80, which matches mask 0xc0080, so endText's text is written
        // again on the next pass.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                // Cases 11 and 16 are the nested bindings. Their bits, 0x800 and 0x10000, appear
                // in no mask of executeBindings, so they only make hasPendingBindings report true.
                BottomActionView buttonsBinding = (BottomActionView) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 13: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 14: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 15: {
                // Field 15's bit 0x8000 drives the showVipLabel value passed to the label binding.
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 16: {
                FlightLabelVipBinding labelBinding = (FlightLabelVipBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 17: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                // Ids above 17 do not belong to this binding and report no change.
                return false;
        }
    }

}
