/*
 * Binds an order-detail screen's views to an OrderDetailViewModel, turning the model's observable
 * values into view text, visibility and click listeners. Each LiveData or MutableStateFlow the
 * model exposes is registered under a local id from 0 to 12. onFieldChange turns a change on id n
 * into bit 1<<n of dirtyFlags and asks for a rebind. executeBindings then snapshots and clears
 * those bits under the object lock, re-reads only the observables whose masks match, and writes
 * only the views whose masks match. Several visibilities combine two or three observables, so a
 * second pass re-reads some values once an earlier value has picked the branch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.OrderDetailViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.databinding.ViewDataBinding;

/**
 * Views are split between fields the OrderMapBinding superclass receives through the super call
 * and the three fields declared here.
 */
public final class OrderDetailBinding extends OrderMapBinding {

    /**
     * Maps nine layout view ids to slots 16 to 24 of the array that mapBindings fills in the
     * constructor, so those views are found by id instead of by their position in the layout's
     * binding tags.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(ViewIds.toolbar, 16);
        VIEW_ID_MAP.put(ViewIds.route_map, 17);
        VIEW_ID_MAP.put(ViewIds.bottom_box, 18);
        VIEW_ID_MAP.put(ViewIds.bg_one, 19);
        VIEW_ID_MAP.put(ViewIds.bg_two, 20);
        VIEW_ID_MAP.put(ViewIds.order_detail_layout, 21);
        VIEW_ID_MAP.put(ViewIds.order_price_box, 22);
        VIEW_ID_MAP.put(ViewIds.ll_order_id, 23);
        VIEW_ID_MAP.put(ViewIds.order_id_tips, 24);
    }

    public final TextView titleText;
    public final TextView statusText;
    public final ImageView orderIcon;
    /**
     * Holds the pending-change bits and is guarded by this object's lock. Its starting value of -1
     * sets every bit, but the constructor's invalidateAll replaces it with 0x4000 before any bind
     * runs. This class only ever writes bits 0x1 to 0x1000 and 0x4000 to the field; the higher
     * bits live only in the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    /**
     * Both listeners are created on the first bind that has a model and are reused after that.
     * Each rebind points them at the current model instead of allocating new ones.
     */
    public ActionClickListener firstClickHandler;
    public ActionClickListener secondClickHandler;

    public OrderDetailBinding(View root) {
        // mapBindings walks the view tree once and returns 25 slots: each tagged view lands at its
        // tag index, and each view whose id is in VIEW_ID_MAP lands at the mapped index.
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, VIEW_ID_MAP));
    }

    private OrderDetailBinding(View root, Object[] bindings) {
        // The casts are positional, because each superclass view comes from a fixed slot. If the
        // layout's tag order or VIEW_ID_MAP changes, these indices must be updated together, or a
        // ClassCastException or a wrongly wired view follows.
        super(null, root, (View) bindings[19], (View) bindings[20], (ConstraintLayout) bindings[18],
                (LinearLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[14],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[9],
                (TextView) bindings[13], (ImageView) bindings[11], (RecyclerView) bindings[12],
                (ImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[6],
                (MapView) bindings[17], (View) bindings[16]);
        // Clears the tags that mapBindings read while locating views. This is done for every
        // tagged view the binding keeps, including the root layout in slot 0.
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.orderIcon = (ImageView) bindings[10];
        this.orderIcon.setTag(null);
        this.titleText = (TextView) bindings[15];
        this.titleText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.distanceView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.iconView.setTag(null);
        this.listView.setTag(null);
        this.arrowView.setTag(null);
        this.actionView.setTag(null);
        this.hintView.setTag(null);
        // setRootTag records this binding on the root view so it can be found from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the value instead of OR-ing it is enough, because 0x4000 is part of every
            // low-bit mask that executeBindings tests. Any bits this overwrites would be
            // recomputed anyway.
            dirtyFlags = 16384L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several changes
        // in a row can be handled by a single pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending. The result stays true after invalidateAll or an
            // accepted field change until executeBindings clears the field.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    // Returning true reports that the change affects this binding, which leads to
                    // a rebind being requested.
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                // Ids 4, 7, 8 and 10 hold MutableStateFlow registrations instead of LiveData,
                // matching the updateStateFlowRegistration calls in executeBindings. The bit
                // arithmetic is the same for both kinds.
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                    }
                    return true;
                }
                return false;
            }
            case 11: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048L;
                    }
                    return true;
                }
                return false;
            }
            case 12: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the field under the lock. A change that arrives while
            // binding is in progress sets a fresh bit in the field and triggers another pass,
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null model is allowed. Every observable then reads as null, each registration is
        // dropped, Boolean values unbox to false and both click listeners become null.
        OrderDetailViewModel model = this.viewModel;
        ActionClickListener firstClickListener;
        ActionClickListener secondClickListener;
        boolean priceEmptyValue;
        int priceVisibility;
        String orderStateTipsValue;
        String totalFeeValue;
        String currencyValue;
        int statusVisibility;
        int orderTitleVisibility;
        String noPriceHintValue;
        String cancelReasonValue;
        String tipFeeValue;
        LiveData showNoPriceHintLiveData;
        Boolean showNoPriceValue;
        boolean showNoPriceHint;
        int noPriceVisibility;
        int tipFeeVisibility;
        String orderIdValue;
        LiveData canPayOfflineLiveData;
        Boolean canPayOfflineValue;
        int canPayOfflineVisibility;
        // Bits 0x1-0x1000 mark changed observables, 0x4000 a full rebind; higher bits record evaluated branches.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            // priceEmpty feeds the list, tip-message and content visibilities as well as its own.
            // It is therefore re-read whenever ids 0, 7, 9 or 12 change (mask 0x7281), not only
            // when id 0 changes.
            if ((dirtyFlags & 0x7281L) != 0L) {
                LiveData priceEmptyLiveData = model != null ? model.getPriceEmpty() : null;
                updateLiveDataRegistration(0, priceEmptyLiveData);
                // safeUnbox turns a null Boolean into false, so an unset LiveData counts as not
                // empty.
                priceEmptyValue = ViewDataBinding.safeUnbox(
                        priceEmptyLiveData != null ? (Boolean) priceEmptyLiveData.getValue() : null);
                if ((dirtyFlags & 0x7201L) != 0L) {
                    // Setting 0x10000 here, when priceEmpty is true, later makes the
                    // showNoPriceHint value be fetched even if id 9 itself did not change.
                    if (priceEmptyValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    dirtyFlags |= priceEmptyValue ? 67108864L : 33554432L;
                }
                // Picking 0x200000000 when priceEmpty is false is what later triggers reading
                // isNotShuttle. When priceEmpty is true the list is hidden regardless, so that
                // flow is not read in this pass.
                if ((dirtyFlags & 0x6081L) != 0L) {
                    if (priceEmptyValue) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // titleView and valueView are GONE (8) when priceEmpty is false and VISIBLE (0)
                // when it is true. The value is applied only under the same 0x6001 mask.
                if ((dirtyFlags & 0x6001L) != 0L && !priceEmptyValue) {
                    priceVisibility = 8;
                } else {
                    priceVisibility = 0;
                }
            } else {
                priceEmptyValue = false;
                priceVisibility = 0;
            }
            // Text observables follow one pattern. The code fetches the source from the model and
            // re-registers it under its id, which replaces the old source if the model returned a
            // different one. It then reads the current value, which is null when there is no
            // source.
            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData orderStateTipsLiveData;
                if (model != null) {
                    orderStateTipsLiveData = model.getOrderStateTips();
                } else {
                    orderStateTipsLiveData = null;
                }
                updateLiveDataRegistration(1, orderStateTipsLiveData);
                if (orderStateTipsLiveData != null) {
                    orderStateTipsValue = (String) orderStateTipsLiveData.getValue();
                } else {
                    orderStateTipsValue = null;
                }
            } else {
                orderStateTipsValue = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData totalFeeLiveData;
                if (model != null) {
                    totalFeeLiveData = model.getTotalFeeText();
                } else {
                    totalFeeLiveData = null;
                }
                updateLiveDataRegistration(2, totalFeeLiveData);
                if (totalFeeLiveData != null) {
                    totalFeeValue = (String) totalFeeLiveData.getValue();
                } else {
                    totalFeeValue = null;
                }
            } else {
                totalFeeValue = null;
            }
            long currencyFlags = dirtyFlags & 0x6008L;
            if (currencyFlags != 0L) {
                LiveData currencyLiveData;
                if (model != null) {
                    currencyLiveData = model.getCurrencyText();
                } else {
                    currencyLiveData = null;
                }
                updateLiveDataRegistration(3, currencyLiveData);
                if (currencyLiveData != null) {
                    currencyValue = (String) currencyLiveData.getValue();
                } else {
                    currencyValue = null;
                }
                // A null currency hides arrowView (8). Any non-null text, even an empty one, keeps
                // arrowView VISIBLE, because only null is tested.
                boolean hasCurrency = currencyValue != null;
                if (currencyFlags != 0L) {
                    dirtyFlags |= hasCurrency ? 268435456L : 134217728L;
                }
                if (!hasCurrency) {
                    statusVisibility = 8;
                } else {
                    statusVisibility = 0;
                }
            } else {
                currencyValue = null;
                statusVisibility = 0;
            }
            long abnormalFrozenFlags = dirtyFlags & 0x6010L;
            if (abnormalFrozenFlags != 0L) {
                MutableStateFlow isAbnormalFrozenFlow;
                if (model != null) {
                    isAbnormalFrozenFlow = model.isAbnormalFrozen();
                } else {
                    isAbnormalFrozenFlow = null;
                }
                // updateStateFlowRegistration subscribes this binding to the flow under id 4, so
                // new emissions reach onFieldChange with that id, just as LiveData changes do.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, isAbnormalFrozenFlow);
                boolean isAbnormalFrozenValue = ViewDataBinding.safeUnbox(
                        isAbnormalFrozenFlow != null ? (Boolean) isAbnormalFrozenFlow.getValue() : null);
                if (abnormalFrozenFlags != 0L) {
                    dirtyFlags |= isAbnormalFrozenValue ? 262144L : 131072L;
                }
                // statusText is shown only when isAbnormalFrozen is true. A false or null flow
                // value hides it.
                if (!isAbnormalFrozenValue) {
                    orderTitleVisibility = 8;
                } else {
                    orderTitleVisibility = 0;
                }
            } else {
                orderTitleVisibility = 0;
            }
            // The listeners depend only on the model variable, so they are refreshed only for bits
            // 0x2000 and 0x4000 and never for an observable change.
            if ((dirtyFlags & 0x6000L) != 0L && model != null) {
                firstClickListener = this.firstClickHandler;
                if (firstClickListener == null) {
                    // The listener built with 1 is later attached to orderIcon, and the one built
                    // with 0 to actionView.
                    firstClickListener = new ActionClickListener(1);
                    this.firstClickHandler = firstClickListener;
                }
                firstClickListener.viewModel = model;
                secondClickListener = this.secondClickHandler;
                if (secondClickListener == null) {
                    secondClickListener = new ActionClickListener(0);
                    this.secondClickHandler = secondClickListener;
                }
                secondClickListener.viewModel = model;
            } else {
                firstClickListener = null;
                secondClickListener = null;
            }
            if ((dirtyFlags & 0x6020L) != 0L) {
                LiveData noPriceHintLiveData;
                if (model != null) {
                    noPriceHintLiveData = model.getNoPriceHint();
                } else {
                    noPriceHintLiveData = null;
                }
                updateLiveDataRegistration(5, noPriceHintLiveData);
                if (noPriceHintLiveData != null) {
                    noPriceHintValue = (String) noPriceHintLiveData.getValue();
                } else {
                    noPriceHintValue = null;
                }
            } else {
                noPriceHintValue = null;
            }
            if ((dirtyFlags & 0x6040L) != 0L) {
                LiveData cancelReasonLiveData;
                if (model != null) {
                    cancelReasonLiveData = model.getCancelReason();
                } else {
                    cancelReasonLiveData = null;
                }
                updateLiveDataRegistration(6, cancelReasonLiveData);
                if (cancelReasonLiveData != null) {
                    cancelReasonValue = (String) cancelReasonLiveData.getValue();
                } else {
                    cancelReasonValue = null;
                }
            } else {
                cancelReasonValue = null;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                MutableStateFlow tipFeeFlow;
                if (model != null) {
                    tipFeeFlow = model.getTipFeeMsg();
                } else {
                    tipFeeFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 8, tipFeeFlow);
                if (tipFeeFlow != null) {
                    tipFeeValue = (String) tipFeeFlow.getValue();
                } else {
                    tipFeeValue = null;
                }
            } else {
                tipFeeValue = null;
            }
            long noPriceHintFlags = dirtyFlags & 0x6200L;
            if (noPriceHintFlags != 0L) {
                if (model != null) {
                    showNoPriceHintLiveData = model.getShowNoPriceHint();
                } else {
                    showNoPriceHintLiveData = null;
                }
                updateLiveDataRegistration(9, showNoPriceHintLiveData);
                if (showNoPriceHintLiveData != null) {
                    showNoPriceValue = (Boolean) showNoPriceHintLiveData.getValue();
                } else {
                    showNoPriceValue = null;
                }
                // subtitleView is VISIBLE only when the hint flag is true. A null value reads as
                // false and hides the view.
                showNoPriceHint = ViewDataBinding.safeUnbox(showNoPriceValue);
                if (noPriceHintFlags != 0L) {
                    if (showNoPriceHint) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if (showNoPriceHint) {
                    noPriceVisibility = 0;
                } else {
                    noPriceVisibility = 8;
                }
            } else {
                showNoPriceValue = null;
                showNoPriceHintLiveData = null;
                noPriceVisibility = 0;
                showNoPriceHint = false;
            }
            long hasTipFeeFlags = dirtyFlags & 0x6400L;
            if (hasTipFeeFlags != 0L) {
                MutableStateFlow hasTipFeeFlow;
                if (model != null) {
                    hasTipFeeFlow = model.getHasTipFee();
                } else {
                    hasTipFeeFlow = null;
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 10, hasTipFeeFlow);
                boolean hasTipFeeValue = ViewDataBinding.safeUnbox(
                        hasTipFeeFlow != null ? (Boolean) hasTipFeeFlow.getValue() : null);
                if (hasTipFeeFlags != 0L) {
                    dirtyFlags |= hasTipFeeValue ? 274877906944L : 137438953472L;
                }
                // A true hasTipFee hides titleText (GONE), while false or null shows it. The text
                // itself comes from getTipFeeMsg under id 8.
                if (hasTipFeeValue) {
                    tipFeeVisibility = 8;
                } else {
                    tipFeeVisibility = 0;
                }
            } else {
                tipFeeVisibility = 0;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                LiveData orderIdLiveData;
                if (model != null) {
                    orderIdLiveData = model.getOrderId();
                } else {
                    orderIdLiveData = null;
                }
                updateLiveDataRegistration(11, orderIdLiveData);
                if (orderIdLiveData != null) {
                    orderIdValue = (String) orderIdLiveData.getValue();
                } else {
                    orderIdValue = null;
                }
            } else {
                orderIdValue = null;
            }
            long canPayOfflineFlags = dirtyFlags & 0x7000L;
            if (canPayOfflineFlags != 0L) {
                if (model != null) {
                    canPayOfflineLiveData = model.getCanPayOffline();
                } else {
                    canPayOfflineLiveData = null;
                }
                updateLiveDataRegistration(12, canPayOfflineLiveData);
                if (canPayOfflineLiveData != null) {
                    canPayOfflineValue = (Boolean) canPayOfflineLiveData.getValue();
                } else {
                    canPayOfflineValue = null;
                }
                // priceView is VISIBLE only when canPayOffline is true. A false or null value
                // gives GONE.
                boolean canPayOffline = ViewDataBinding.safeUnbox(canPayOfflineValue);
                if (canPayOfflineFlags != 0L) {
                    if (canPayOffline) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                canPayOfflineVisibility = canPayOffline ? 0 : 8;
            } else {
                canPayOfflineLiveData = null;
                canPayOfflineVisibility = 0;
                canPayOfflineValue = null;
            }
        } else {
            // No relevant bit is set, so every value takes its default. Each setter block below is
            // gated by a mask that needs one of these bits, so no view is touched.
            currencyValue = null;
            cancelReasonValue = null;
            orderIdValue = null;
            tipFeeValue = null;
            firstClickListener = null;
            secondClickListener = null;
            showNoPriceValue = null;
            canPayOfflineLiveData = null;
            canPayOfflineValue = null;
            showNoPriceHintLiveData = null;
            orderStateTipsValue = null;
            totalFeeValue = null;
            noPriceHintValue = null;
            statusVisibility = 0;
            tipFeeVisibility = 0;
            canPayOfflineVisibility = 0;
            orderTitleVisibility = 0;
            noPriceVisibility = 0;
            priceVisibility = 0;
            showNoPriceHint = false;
            priceEmptyValue = false;
        }
        boolean isNotShuttleValue;
        // This is the second pass: isNotShuttle (id 7) is read only when priceEmpty was false. The
        // value stored is its negation, so true here means the list should be hidden.
        if ((dirtyFlags & 0x200000000L) != 0L) {
            MutableStateFlow isNotShuttleFlow;
            if (model != null) {
                isNotShuttleFlow = model.isNotShuttle();
            } else {
                isNotShuttleFlow = null;
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, isNotShuttleFlow);
            isNotShuttleValue = !ViewDataBinding.safeUnbox(
                    isNotShuttleFlow != null ? (Boolean) isNotShuttleFlow.getValue() : null);
        } else {
            isNotShuttleValue = false;
        }
        // This block is reached when priceEmpty is true. The earlier id-9 read ran only under mask
        // 0x6200, so if only priceEmpty changed (flags 0x1), the hint flag is fetched and
        // registered here. A null LiveData falls back to the value from the first pass.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (model != null) {
                showNoPriceHintLiveData = model.getShowNoPriceHint();
            }
            updateLiveDataRegistration(9, showNoPriceHintLiveData);
            showNoPriceHint = ViewDataBinding.safeUnbox(
                    showNoPriceHintLiveData != null ? (Boolean) showNoPriceHintLiveData.getValue() : showNoPriceValue);
            if ((dirtyFlags & 0x6200L) != 0L) {
                if (showNoPriceHint) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        int tipMessageVisibility;
        // After this block, showNoPriceHint holds priceEmpty && showNoPriceHint. For example,
        // priceEmpty true with the hint true gives true, so actionView and hintView go GONE. A
        // false priceEmpty forces false, and both views stay VISIBLE.
        if ((dirtyFlags & 0x7201L) != 0L) {
            if (!priceEmptyValue) {
                showNoPriceHint = false;
            }
            if ((dirtyFlags & 0x6201L) != 0L) {
                dirtyFlags |= showNoPriceHint ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x7201L) != 0L) {
                if (showNoPriceHint) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x6201L) != 0L && showNoPriceHint) {
                tipMessageVisibility = 8;
            } else {
                tipMessageVisibility = 0;
            }
        } else {
            tipMessageVisibility = 0;
            showNoPriceHint = false;
        }
        long listFlags = dirtyFlags & 0x6081L;
        int listVisibility;
        // List rule: iconView and listView are VISIBLE only when priceEmpty is false and
        // isNotShuttle is true. For example, priceEmpty false with isNotShuttle false gives
        // isNotShuttleValue true, so both views are GONE.
        if (listFlags != 0L) {
            if (priceEmptyValue) {
                isNotShuttleValue = true;
            }
            if (listFlags != 0L) {
                dirtyFlags |= isNotShuttleValue ? 4194304L : 2097152L;
            }
            if (isNotShuttleValue) {
                listVisibility = 8;
            } else {
                listVisibility = 0;
            }
        } else {
            listVisibility = 0;
        }
        boolean cannotPayOffline;
        // 0x40000000 is set only when the combined price and hint flag is true. canPayOffline is
        // therefore re-read here for the content rule even if id 12 did not change. With a null
        // LiveData, the first-pass value is used.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (model != null) {
                canPayOfflineLiveData = model.getCanPayOffline();
            }
            updateLiveDataRegistration(12, canPayOfflineLiveData);
            boolean canPayOffline = ViewDataBinding.safeUnbox(
                    canPayOfflineLiveData != null ? (Boolean) canPayOfflineLiveData.getValue() : canPayOfflineValue);
            if ((dirtyFlags & 0x7000L) != 0L) {
                if (canPayOffline) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            cannotPayOffline = !canPayOffline;
        } else {
            cannotPayOffline = false;
        }
        // Content rule: contentLayout is GONE only when priceEmpty and showNoPriceHint are both
        // true and canPayOffline is false. For example, true, true, false gives 8, while
        // canPayOffline true gives 0.
        long contentFlags = dirtyFlags & 0x7201L;
        int contentVisibility;
        if (contentFlags != 0L) {
            if (!showNoPriceHint) {
                cannotPayOffline = false;
            }
            if (contentFlags != 0L) {
                dirtyFlags |= cannotPayOffline ? 68719476736L : 34359738368L;
            }
            contentVisibility = cannotPayOffline ? 8 : 0;
        } else {
            contentVisibility = 0;
        }
        // Each setter runs only under the mask of the observables it depends on, so views whose
        // inputs did not change are not reset on every pass.
        if ((dirtyFlags & 0x7201L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        // With a null model, both views receive null here, which removes any listener set on an
        // earlier pass.
        if ((dirtyFlags & 0x6000L) != 0L) {
            this.orderIcon.setOnClickListener(firstClickListener);
            this.actionView.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // has the same contents as the current text.
            TextViewBindingAdapter.setText(this.titleText, tipFeeValue);
        }
        if ((dirtyFlags & 0x6400L) != 0L) {
            this.titleText.setVisibility(tipFeeVisibility);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            this.statusText.setVisibility(orderTitleVisibility);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, cancelReasonValue);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.titleView.setVisibility(priceVisibility);
            this.valueView.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            this.subtitleView.setVisibility(noPriceVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0L) {
            this.priceView.setVisibility(canPayOfflineVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.distanceView, currencyValue);
            this.arrowView.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, orderIdValue);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, noPriceHintValue);
        }
        if ((dirtyFlags & 0x6081L) != 0L) {
            this.iconView.setVisibility(listVisibility);
            this.listView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            TextViewBindingAdapter.setText(this.actionView, totalFeeValue);
        }
        // actionView takes its text from id 2 and its visibility from the combined price and hint
        // flag. Its listener is set separately above.
        if ((dirtyFlags & 0x6201L) != 0L) {
            this.actionView.setVisibility(tipMessageVisibility);
            this.hintView.setVisibility(tipMessageVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, orderStateTipsValue);
        }
    }
}
