/*
 * Binds the order-detail layout from twelve observed slots: LiveData in slots 0–5, 8, 10 and 11,
 * and StateFlow in 6, 7 and 9. They drive the text, visibility and click listeners of the order
 * views. onFieldChange turns a change in slot k into dirty bit 1<<k, invalidateAll sets bit 13,
 * and requestRebind leads to executeBindings. That pass takes the flags, re-registers and reads
 * each dirty slot, derives visibilities, and writes only the views whose mask was hit. Bits 12 and
 * 13 sit in every mask, so either one refreshes the whole screen.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class OrderDetailBinding3 extends BaseOrderDetailBinding {
    /**
     * Pairs view ids with bindings-array indices 14–22 for mapBindings; the lower indices are
     * found through the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Every bit is set at first, but this initializer runs right after super() and the
     * constructor's final invalidateAll replaces it with 0x2000, so the first pass is a full one.
     */
    public long mDirtyFlags = -1L;
    public final TextView tvOrderHint;
    public final ImageView imgOrderAction;

    static {
        viewIdMap.put(ViewIds.toolbar, 14);
        viewIdMap.put(ViewIds.bottom_box, 15);
        viewIdMap.put(ViewIds.bg_one, 16);
        viewIdMap.put(ViewIds.bg_two, 17);
        viewIdMap.put(ViewIds.order_tips_icon, 18);
        viewIdMap.put(ViewIds.order_detail_layout, 19);
        viewIdMap.put(ViewIds.order_price_box, 20);
        viewIdMap.put(ViewIds.ll_order_id, 21);
        viewIdMap.put(ViewIds.order_id_tips, 22);
    }

    /**
     * Scans the view tree into a 23-entry array, indices 0–22, with no DataBindingComponent.
     */
    public OrderDetailBinding3(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 23, null, viewIdMap));
    }

    private OrderDetailBinding3(View view, Object[] bindings) {
        // Index 0 is the root, cast to ConstraintLayout below; indices 13 and 8 are kept in this
        // class as tvOrderHint and imgOrderAction, and the listed others go to the base
        // constructor.
        super(null, view, (View) bindings[16], (View) bindings[17], (LinearLayout) bindings[1],
                (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[11], (ImageView) bindings[9],
                (RecyclerView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[14]);
        // Clearing each view's tag drops the marker mapBindings used to find it; this happens
        // before setRootTag, so the root's own tag is cleared before the binding is attached to
        // it.
        llOrderInfo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        tvOrderHint = (TextView) bindings[13];
        tvOrderHint.setTag(null);
        imgOrderAction = (ImageView) bindings[8];
        imgOrderAction.setTag(null);
        orderState.setTag(null);
        tvOrderPriceHint.setTag(null);
        tvOrderExtra.setTag(null);
        tvOrderDeparture.setTag(null);
        tvOrderDestination.setTag(null);
        tvOrderState.setTag(null);
        imgOrderTips.setTag(null);
        rvOrderPrice.setTag(null);
        tvOrderDriverPhone.setTag(null);
        tvOrderDriverName.setTag(null);
        setRootTag(view);
        // Sets bit 13 and requests the first pass, which reads every slot and writes every view.
        invalidateAll();
    }

    // The low bits of the dirty flags mark changed observed fields; the higher bits record
    // which branch each evaluated value took.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a slot change during the pass sets
        // its bit anew and produces another pass; branch bits ORed in below go only to this local
        // copy.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The same bit the slot 8 step records when flag8 is true (0x2000000).
        long flag8TrueBit = 33554432L;
        // hideTips starts true and tipsVisibility starts GONE (8); the tips step below only ever
        // flips them to show the tips.
        boolean hideTips = true;
        int tipsVisibility = 8;
        boolean flag0;
        boolean flag8;
        int priceHintVisibility;
        int orderHintVisibility;
        int extraVisibility;
        int stateVisibility;
        // 0x3fff covers slots 0–11 and bits 12 and 13, and every view-writing mask lies inside it,
        // so when none is set the else branch fills defaults and no view is written.
        if ((0x3fffL & dirtyFlags) != 0L) {
            // Slot 0 is read when slot 0, 6 or 8 changed, or on bit 12 or 13, because each of
            // those steps depends on flag0.
            if ((dirtyFlags & 0x3141L) != 0L) {
                // Registering null drops any observer on slot 0, and safeUnbox turns the null
                // Boolean into false.
                updateLiveDataRegistration(0, null);
                flag0 = ViewDataBinding.safeUnbox((Boolean) null);
                if ((dirtyFlags & 0x3101L) != 0L) {
                    // Records whether slot 8 must be reread later for the info step (0x8000, flag0
                    // true) or not (0x4000).
                    if (flag0) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3001L) != 0L) {
                    dirtyFlags |= flag0 ? 8388608L : 4194304L;
                }
                // Bit 0x4000000 (flag0 false) makes slot 6 be read below; with flag0 true slot 6
                // is skipped, because the tips are then hidden whatever it holds.
                if ((dirtyFlags & 0x3041L) != 0L) {
                    if (flag0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // orderState and tvOrderState become GONE (8) when flag0 is false and VISIBLE (0)
                // when true; outside mask 0x3001 the value is computed but not written.
                if ((dirtyFlags & 0x3001L) != 0L && !flag0) {
                    stateVisibility = 8;
                } else {
                    stateVisibility = 0;
                }
            } else {
                flag0 = false;
                stateVisibility = 0;
            }
            // Slots 1–5 and 10 only feed text, so they are just re-registered here and their text
            // is written near the end.
            if ((dirtyFlags & 0x3002L) != 0L) {
                updateLiveDataRegistration(1, null);
            }
            if ((dirtyFlags & 0x3004L) != 0L) {
                updateLiveDataRegistration(2, null);
            }
            if ((dirtyFlags & 0x3008L) != 0L) {
                updateLiveDataRegistration(3, null);
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                updateLiveDataRegistration(4, null);
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                updateLiveDataRegistration(5, null);
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                // Slot 7 is a StateFlow, so it goes through ViewDataBindingKtx instead of
                // updateLiveDataRegistration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, null);
            }
            // Slot 8: tvOrderPriceHint is VISIBLE when flag8 is true and GONE otherwise; flag8 is
            // reused by the info step.
            long dirty8 = dirtyFlags & 0x3100L;
            if (dirty8 != 0L) {
                updateLiveDataRegistration(8, null);
                flag8 = ViewDataBinding.safeUnbox((Boolean) null);
                if (dirty8 != 0L) {
                    if (flag8) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                priceHintVisibility = flag8 ? 0 : 8;
            } else {
                priceHintVisibility = 0;
                flag8 = false;
            }
            long dirty9 = dirtyFlags & 0x3200L;
            // Slot 9 works the other way round: true hides tvOrderHint (8), false shows it (0).
            if (dirty9 != 0L) {
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, null);
                boolean flag9 = ViewDataBinding.safeUnbox((Boolean) null);
                if (dirty9 != 0L) {
                    dirtyFlags |= flag9 ? 536870912L : 268435456L;
                }
                if (flag9) {
                    orderHintVisibility = 8;
                } else {
                    orderHintVisibility = 0;
                }
            } else {
                orderHintVisibility = 0;
            }
            if ((dirtyFlags & 0x3400L) != 0L) {
                updateLiveDataRegistration(10, null);
            }
            long dirty11 = dirtyFlags & 0x3800L;
            // Slot 11: true shows tvOrderExtra, false hides it.
            if (dirty11 != 0L) {
                updateLiveDataRegistration(11, null);
                boolean flag11 = ViewDataBinding.safeUnbox((Boolean) null);
                if (dirty11 != 0L) {
                    dirtyFlags |= flag11 ? 131072L : 65536L;
                }
                extraVisibility = flag11 ? 0 : 8;
            } else {
                extraVisibility = 0;
            }
        } else {
            flag0 = false;
            priceHintVisibility = 0;
            orderHintVisibility = 0;
            extraVisibility = 0;
            stateVisibility = 0;
            flag8 = false;
        }
        boolean notFlag6;
        // Slot 6 is read only when flag0 was false in this pass; notFlag6 true then means the tips
        // stay hidden.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ViewDataBindingKtx.updateStateFlowRegistration(this, 6, null);
            notFlag6 = !ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            notFlag6 = false;
        }
        // 0x8000 means flag0 was true, so the info step needs flag8; reading it here covers a pass
        // where slot 0 changed but slot 8 did not, which would otherwise leave flag8 at its false
        // default.
        if ((dirtyFlags & 0x8000L) != 0L) {
            updateLiveDataRegistration(8, null);
            flag8 = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 0x3100L) != 0L) {
                dirtyFlags |= !flag8 ? 16777216L : flag8TrueBit;
            }
        }
        long dirtyInfo = dirtyFlags & 0x3101L;
        int infoVisibility;
        // infoVisibility is GONE only when flag0 and flag8 are both true, since flag8 is forced
        // false when flag0 is false; e.g. true/true gives 8, true/false gives 0, and flag0 false
        // gives 0.
        if (dirtyInfo != 0L) {
            if (!flag0) {
                flag8 = false;
            }
            if (dirtyInfo != 0L) {
                dirtyFlags |= flag8 ? 2097152L : 1048576L;
            }
            if (flag8) {
                infoVisibility = 8;
            } else {
                infoVisibility = 0;
            }
        } else {
            infoVisibility = 0;
        }
        long dirtyTips = dirtyFlags & 0x3041L;
        // hideTips stays true when flag0 is true; otherwise it is !flag6, so the tips show (0)
        // only when flag0 is false and slot 6 is true.
        if (dirtyTips != 0L) {
            if (!flag0) {
                hideTips = notFlag6;
            }
            if (dirtyTips != 0L) {
                dirtyFlags |= hideTips ? 524288L : 262144L;
            }
            if (!hideTips) {
                tipsVisibility = 0;
            }
        } else {
            tipsVisibility = 0;
        }
        // Written under the same mask that computed infoVisibility, so the else-branch default is
        // never applied to these views.
        if ((dirtyFlags & 0x3101L) != 0L) {
            llOrderInfo.setVisibility(infoVisibility);
            tvOrderDriverPhone.setVisibility(infoVisibility);
            tvOrderDriverName.setVisibility(infoVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(tvOrderHint, null);
        }
        if ((0x3200L & dirtyFlags) != 0L) {
            tvOrderHint.setVisibility(orderHintVisibility);
        }
        // Listeners are reset only on bit 12 or 13, not on any slot change, and setting null
        // removes any click listener.
        if ((0x3000L & dirtyFlags) != 0L) {
            imgOrderAction.setOnClickListener(null);
            tvOrderDriverPhone.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x3020L) != 0L) {
            TextViewBindingAdapter.setText(orderState, null);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            orderState.setVisibility(stateVisibility);
            tvOrderState.setVisibility(stateVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            tvOrderPriceHint.setVisibility(priceHintVisibility);
        }
        if ((0x3800L & dirtyFlags) != 0L) {
            tvOrderExtra.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewBindingAdapter.setText(tvOrderDeparture, null);
        }
        if ((0x3400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvOrderDestination, null);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            TextViewBindingAdapter.setText(tvOrderState, null);
        }
        // The tips views and the price list share one visibility, written under the mask that
        // computed it.
        if ((dirtyFlags & 0x3041L) != 0L) {
            imgOrderTips.setVisibility(tipsVisibility);
            rvOrderPrice.setVisibility(tipsVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            TextViewBindingAdapter.setText(tvOrderDriverPhone, null);
        }
        if ((dirtyFlags & 0x3002L) != 0L) {
            TextViewBindingAdapter.setText(tvOrderDriverName, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass clears the flags, and true again if a change
            // arrives mid-pass.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 13 is in every mask of executeBindings, so the next pass re-registers every slot
            // and rewrites every view.
            this.mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot k sets bit 1<<k, e.g. slot 11 sets 0x800. Only a whole-value change, fieldId 0,
        // counts, so any other fieldId returns false, and slots outside 0–11 are ignored.
        boolean changed = true;
        switch (localFieldId) {
            case 0:
                {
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
            case 1:
                {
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
            case 2:
                {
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
            case 3:
                {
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
            case 4:
                {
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
            case 5:
                {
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
            case 6:
                {
                    MutableStateFlow flow = (MutableStateFlow) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x40L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 7:
                {
                    MutableStateFlow flow = (MutableStateFlow) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x80L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 8:
                {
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
            case 9:
                {
                    MutableStateFlow flow = (MutableStateFlow) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x200L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            case 10:
                {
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
            case 11:
                {
                    LiveData liveData = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x800L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    /** Inflates activity_order_detail_google and builds its binding. */
    public static OrderDetailBinding3 inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and not attached, so the caller adds getRoot() to
        // its hierarchy.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_order_detail_google, null, false);
    }
}
