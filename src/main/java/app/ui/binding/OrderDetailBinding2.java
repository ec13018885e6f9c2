/*
 * Binds the order detail screen's views to observable values and keeps each view's visibility and
 * text in step with them. The constructor pulls views out of the slot array filled by
 * ViewDataBinding.mapBindings, using the include and id tables from the static block. Observable
 * sources report changes through onFieldChange, which sets one bit per source in dirtyFlags.
 * executeBindings then takes and clears that bit set under the lock, recomputes only the
 * expressions whose bits are set, and pushes the results into the views and the three included
 * bindings. invalidateAll marks everything dirty, so the first bind after construction refreshes
 * every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.cydavik.view.LineProView;

import id.ss564.lib.slidingbutton.SlidingButton;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * Concrete binding for the order detail views. Every field the setters touch comes from the
 * superclass, except infoText.
 */
public final class OrderDetailBinding2 extends OrderDetailViewsBinding {

    /**
     * Describes which slots hold included layouts. The 36 slots are the size of the bindings array
     * that mapBindings fills.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view ids of untagged views to fixed slots 21 to 35 of the bindings array, after the
     * tagged and included slots 0 to 20.
     */
    public static final SparseIntArray sparseIndexes;

    static {
        includedLayouts = new IncludedLayouts(36);
        // The root view in slot 0 holds two includes, stored in slots 18 and 20. The name, slot
        // and layout arrays are read by position, so their entries must stay aligned.
        includedLayouts.setIncludes(0, new String[]{"layout_flight_label_vip", "layout_process_buttons_v2"}, new int[]{18, 20}, new int[]{LayoutRes.layout_flight_label_vip, LayoutRes.layout_process_buttons_v2});
        // The layout in slot 9 holds a second process-buttons include, stored in slot 19. Slots 19
        // and 20 become the superclass's two BottomActionView bindings.
        includedLayouts.setIncludes(9, new String[]{"layout_process_buttons_v2"}, new int[]{19}, new int[]{LayoutRes.layout_process_buttons_v2});
        sparseIndexes = new SparseIntArray();
        sparseIndexes.put(ViewIds.statusBar, 21);
        sparseIndexes.put(ViewIds.order_back, 22);
        sparseIndexes.put(ViewIds.address, 23);
        sparseIndexes.put(ViewIds.orderBtnLocation, 24);
        sparseIndexes.put(ViewIds.bottom_box, 25);
        sparseIndexes.put(ViewIds.bg_one, 26);
        sparseIndexes.put(ViewIds.bg_two, 27);
        sparseIndexes.put(ViewIds.icon_time, 28);
        sparseIndexes.put(ViewIds.order_detail_layout_title, 29);
        sparseIndexes.put(ViewIds.line_progress_view, 30);
        sparseIndexes.put(ViewIds.order_down_time, 31);
        sparseIndexes.put(ViewIds.order_down_timeout, 32);
        sparseIndexes.put(ViewIds.slidingButton, 33);
        sparseIndexes.put(ViewIds.fbtnBack, 34);
        sparseIndexes.put(ViewIds.slidingButtonNavi, 35);
    }

    // binding
    public final TextView infoText;

    // state
    public long dirtyFlags = -1L;

    public OrderDetailBinding2(View root) {
        // Fills a 36-element slot array from the view tree and hands it to the private
        // constructor, so all lookups happen in one traversal.
        this(root, ViewDataBinding.mapBindings(null, root, 36, includedLayouts, sparseIndexes));
    }

    private OrderDetailBinding2(View root, Object[] bindings) {
        // Each cast depends on the slot numbers in the static tables. Changing a layout's tags or
        // ids without updating both the tables and these indices would cast the wrong view or fail
        // with a ClassCastException.
        super(null, root, (ConstraintLayout) bindings[1],
                (View) bindings[26],
                (View) bindings[27],
                (LinearLayout) bindings[7],
                (CardView) bindings[3],
                (LinearLayout) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[16],
                (FlightLabelVipBinding) bindings[18],
                (ImageView) bindings[15],
                (ImageView) bindings[13],
                (FrameLayout) bindings[12],
                (ConstraintLayout) bindings[0],
                (BottomActionView) bindings[19],
                (BottomActionView) bindings[20],
                (ConstraintLayout) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[2],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (View) bindings[21],
                (TextView) bindings[6]);

        TextView addressView;
        ImageView timeIcon;
        LineProView progressView;

        // Slots 21 to 35 are the id-mapped views from sparseIndexes. For example, ViewIds.address
        // is stored at 23 and read here.
        addressView = (TextView) bindings[23];
        timeIcon = (ImageView) bindings[28];
        progressView = (LineProView) bindings[30];
        ConstraintLayout bottomBox = (ConstraintLayout) bindings[25];
        ImageView backIcon = (ImageView) bindings[22];
        CardView locationCard = (CardView) bindings[24];
        LinearLayout titleLayout = (LinearLayout) bindings[29];
        TextView downTimeText = (TextView) bindings[31];
        TextView downTimeoutText = (TextView) bindings[32];
        CustomFloatingActionButton backButton = (CustomFloatingActionButton) bindings[34];
        SlidingButton slidingButton = (SlidingButton) bindings[33];
        SlidingButton naviSlidingButton = (SlidingButton) bindings[35];

        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free for other use.
        rootLayout.setTag(null);
        detailLayout.setTag(null);
        orderCard.setTag(null);
        priceBox.setTag(null);
        priceText.setTag(null);
        addressText.setTag(null);

        ViewDataBinding toolbarBinding = toolbarLayout;
        // Registers each included binding as a child of this one, so it follows this binding's
        // lifecycle and rebinds along with it.
        if (toolbarBinding != null) setContainedBinding(toolbarBinding);

        routeMapIcon.setTag(null);
        bgIcon.setTag(null);
        mapContainer.setTag(null);

        // Slot 8 is stored in this class's own infoText field rather than passed to the
        // superclass. The final field must be assigned exactly once, here.
        TextView textView = (TextView) bindings[8];
        infoText = textView;
        textView.setTag(null);

        serviceLayout.setTag(null);

        ViewDataBinding startBinding = startAction;
        if (startBinding != null) setContainedBinding(startBinding);

        ViewDataBinding endBinding = endAction;
        if (endBinding != null) setContainedBinding(endBinding);

        headerLayout.setTag(null);
        orderIdText.setTag(null);
        timeText.setTag(null);
        vipText.setTag(null);
        phoneText.setTag(null);
        portText.setTag(null);
        tipsText.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs after the field initializer set dirtyFlags to -1, and replaces that value with only
        // the full-refresh bit 27 (0x8000000).
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copies and clears the dirty bits under the same lock that onFieldChange uses. A change
        // that arrives during this pass therefore lands in the fresh dirtyFlags and triggers
        // another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean orderCardFlag;
        int addressVisibility;
        int orderIdVisibility;
        int mapVisibility;
        boolean detailFlag;
        boolean priceBoxFlag;
        boolean rootFlag;
        boolean toolbarFlowFlag;
        boolean typeIsTwo;
        int portVisibility;
        int bgIconVisibility;
        // The mask 0xeffdbff covers bits 0 to 27 except 10, 13 and 24. Those three bits are set
        // only for the included bindings in onFieldChange, so a change that comes only from an
        // include skips every expression here.
        if ((0xeffdbffL & flags) != 0L) {
            // Each mask pairs a source's own bit with bit 26 and the full-refresh bit 27. For
            // example, 0xc000011 is bits 27, 26, 4 and 0, so the order card expression is
            // recomputed when source 0 or the shared source 4 changes.
            long orderCardBits = flags & 0xc000011L;
            if (orderCardBits != 0L) {
                updateLiveDataRegistration(0, null);
                // safeUnbox returns false for a null Boolean and 0 for a null Integer, so a
                // missing value counts as false and the related view ends up hidden.
                orderCardFlag = ViewDataBinding.safeUnbox((Boolean) null);
                // remember which branch the expression took
                if (orderCardBits != 0L) {
                    // Records which branch the value took in bits above 27, on the local copy
                    // only. Later steps test these bits to decide whether source 4 has to be read
                    // at all.
                    flags |= orderCardFlag ? 0x20000000000000L : 0x10000000000000L;
                }
            } else {
                orderCardFlag = false;
            }
            long addressBits = flags & 0xc000002L;
            if (addressBits != 0L) {
                updateLiveDataRegistration(1, null);
                boolean hasAddress = ViewDataBinding.safeUnbox((Boolean) null);
                if (addressBits != 0L) {
                    flags |= hasAddress ? 0x80000000L : 0x40000000L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. The same flag also sets routeMapIcon
                // further down, so the address text and that icon always share one visibility.
                if (!hasAddress) {
                    addressVisibility = 8;
                } else {
                    addressVisibility = 0;
                }
            } else {
                addressVisibility = 0;
            }
            // This visibility is applied to both bgIcon and phoneText in the setter phase.
            long bgIconBits = flags & 0xc000004L;
            if (bgIconBits != 0L) {
                updateLiveDataRegistration(2, null);
                boolean hasBgIcon = ViewDataBinding.safeUnbox((Boolean) null);
                if (bgIconBits != 0L) {
                    flags |= hasBgIcon ? 0x800000000000L : 0x400000000000L;
                }
                if (!hasBgIcon) {
                    bgIconVisibility = 8;
                } else {
                    bgIconVisibility = 0;
                }
            } else {
                bgIconVisibility = 0;
            }
            long orderIdBits = flags & 0xc000008L;
            if (orderIdBits != 0L) {
                updateLiveDataRegistration(3, null);
                boolean hasOrderId = ViewDataBinding.safeUnbox((Boolean) null);
                if (orderIdBits != 0L) {
                    flags |= hasOrderId ? 0x8000000000L : 0x4000000000L;
                }
                if (!hasOrderId) {
                    orderIdVisibility = 8;
                } else {
                    orderIdVisibility = 0;
                }
            } else {
                orderIdVisibility = 0;
            }
            long mapBits = flags & 0xc000020L;
            if (mapBits != 0L) {
                updateLiveDataRegistration(5, null);
                boolean hasMap = ViewDataBinding.safeUnbox((Boolean) null);
                if (mapBits != 0L) {
                    flags |= hasMap ? 0x80000000000000L : 0x40000000000000L;
                }
                if (!hasMap) {
                    mapVisibility = 8;
                } else {
                    mapVisibility = 0;
                }
            } else {
                mapVisibility = 0;
            }
            // Source 6 only needs re-observing here. Its text is applied to portText in the setter
            // phase, under the same mask.
            if ((flags & 0xc000040L) != 0L) {
                updateLiveDataRegistration(6, null);
            }
            // Sources 7, 8, 9, 12 and 21 each combine their own bit with bit 4. Their views depend
            // on both their own value and the shared value read from source 4.
            long detailBits = flags & 0xc000090L;
            if (detailBits != 0L) {
                updateLiveDataRegistration(7, null);
                detailFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (detailBits != 0L) {
                    flags |= detailFlag ? 0x8000000000000L : 0x4000000000000L;
                }
            } else {
                detailFlag = false;
            }
            long priceBoxBits = flags & 0xc000110L;
            if (priceBoxBits != 0L) {
                updateLiveDataRegistration(8, null);
                priceBoxFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (priceBoxBits != 0L) {
                    flags |= priceBoxFlag ? 0x20000000000L : 0x10000000000L;
                }
            } else {
                priceBoxFlag = false;
            }
            long rootBits = flags & 0xc000210L;
            if (rootBits != 0L) {
                updateLiveDataRegistration(9, null);
                rootFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (rootBits != 0L) {
                    flags |= rootFlag ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                rootFlag = false;
            }
            if ((flags & 0xc000800L) != 0L) {
                updateLiveDataRegistration(11, null);
            }
            long toolbarFlowBits = flags & 0xc001010L;
            if (toolbarFlowBits != 0L) {
                // Slot 12 is observed as a StateFlow, not as LiveData, and must be registered
                // through the Kotlin helper. This matches case 12 in onFieldChange, which treats
                // the observed object as a MutableStateFlow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, null);
                toolbarFlowFlag = ViewDataBinding.safeUnbox((Boolean) null);
                if (toolbarFlowBits != 0L) {
                    flags |= toolbarFlowFlag ? 0x2000000000000L : 0x1000000000000L;
                }
            } else {
                toolbarFlowFlag = false;
            }
            if ((flags & 0xc004000L) != 0L) {
                updateLiveDataRegistration(14, null);
            }
            if ((flags & 0xc008000L) != 0L) {
                updateLiveDataRegistration(15, null);
            }
            if ((flags & 0xc010000L) != 0L) {
                updateLiveDataRegistration(16, null);
            }
            if ((flags & 0xc020000L) != 0L) {
                updateLiveDataRegistration(17, null);
            }
            if ((flags & 0xc040000L) != 0L) {
                updateLiveDataRegistration(18, null);
            }
            if ((flags & 0xc080000L) != 0L) {
                updateLiveDataRegistration(19, null);
            }
            if ((flags & 0xc100000L) != 0L) {
                updateLiveDataRegistration(20, null);
            }
            long typeBits = flags & 0xc200010L;
            if (typeBits != 0L) {
                updateLiveDataRegistration(21, null);
                // Type 2 enables the toolbar's VIP label. A value of 1, 3 or a missing value
                // (unboxed to 0) all give false.
                typeIsTwo = ViewDataBinding.safeUnbox((Integer) null) == 2;
                if (typeBits != 0L) {
                    flags |= typeIsTwo ? 0x20000000L : 0x10000000L;
                }
            } else {
                typeIsTwo = false;
            }
            if ((flags & 0xc400000L) != 0L) {
                updateLiveDataRegistration(22, null);
            }
            if ((flags & 0xc800000L) != 0L) {
                updateLiveDataRegistration(23, null);
            }
            // 0xe000000 is bits 27, 26 and 25, so the port visibility is recomputed only when
            // source 25 changes or everything is refreshed.
            long portBits = flags & 0xe000000L;
            if (portBits != 0L) {
                updateLiveDataRegistration(25, null);
                boolean hasPort = ViewDataBinding.safeUnbox((Boolean) null);
                if (portBits != 0L) {
                    flags |= hasPort ? 0x80000000000L : 0x40000000000L;
                }
                portVisibility = hasPort ? 0 : 8;
            } else {
                portVisibility = 0;
            }
        } else {
            // Nothing relevant is dirty, so every value falls back to false or VISIBLE. The setter
            // phase skips these values anyway, because its masks are also clear.
            addressVisibility = 0;
            rootFlag = false;
            mapVisibility = 0;
            portVisibility = 0;
            orderCardFlag = false;
            orderIdVisibility = 0;
            bgIconVisibility = 0;
            detailFlag = false;
            priceBoxFlag = false;
            toolbarFlowFlag = false;
            typeIsTwo = false;
        }

        boolean visibleBase;
        // Mask 0x2a022020000000 is the union of the true-branch bits for orderCard (bit 53),
        // detail (51), toolbar flow (49), priceBox (41), root (37) and type-is-2 (29). Source 4 is
        // read only when at least one of those gates passed.
        if ((flags & 0x2a022020000000L) != 0L) {
            updateLiveDataRegistration(4, null);
            visibleBase = ViewDataBinding.safeUnbox((Boolean) null);
        } else {
            visibleBase = false;
        }
        // The toolbar VIP label is shown only when type bits are dirty, the type equals 2, and the
        // shared source 4 is true. If any of the three fails, it becomes false.
        boolean toolbarTypeVisible = (flags & 0xc200010L) != 0L && typeIsTwo ? visibleBase : false;
        long rootVisibilityBits = flags & 0xc000210L;
        int rootVisibility;
        // The root is visible only when both rootFlag and source 4 are true. For example, rootFlag
        // true and source 4 false gives showRoot false, and rootVisibility 8.
        if (rootVisibilityBits != 0L) {
            boolean showRoot;
            if (rootFlag) {
                showRoot = visibleBase;
            } else {
                showRoot = false;
            }
            // Records the combined result as bit 35 or 34. Only the local copy changes, and it is
            // discarded when the method returns.
            if (rootVisibilityBits != 0L) {
                flags |= showRoot ? 0x800000000L : 0x400000000L;
            }
            if (!showRoot) {
                rootVisibility = 8;
            } else {
                rootVisibility = 0;
            }
        } else {
            rootVisibility = 0;
        }
        long priceBoxVisibilityBits = flags & 0xc000110L;
        int priceBoxVisibility;
        // The price box follows the same two-flag rule as the root, combining priceBoxFlag with
        // source 4.
        if (priceBoxVisibilityBits != 0L) {
            boolean showPriceBox;
            if (priceBoxFlag) {
                showPriceBox = visibleBase;
            } else {
                showPriceBox = false;
            }
            if (priceBoxVisibilityBits != 0L) {
                flags |= showPriceBox ? 0x200000000L : 0x100000000L;
            }
            if (!showPriceBox) {
                priceBoxVisibility = 8;
            } else {
                priceBoxVisibility = 0;
            }
        } else {
            priceBoxVisibility = 0;
        }
        // The toolbar label is visible only when the state-flow flag and source 4 are both true.
        boolean toolbarFlowVisible = (flags & 0xc001010L) != 0L && toolbarFlowFlag ? visibleBase : false;
        long detailVisibilityBits = flags & 0xc000090L;
        int detailVisibility;
        // The detail layout uses detailFlag combined with source 4, in the same way as the root
        // and price box.
        if (detailVisibilityBits != 0L) {
            boolean showDetail;
            if (detailFlag) {
                showDetail = visibleBase;
            } else {
                showDetail = false;
            }
            if (detailVisibilityBits != 0L) {
                flags |= showDetail ? 0x200000000000L : 0x100000000000L;
            }
            if (!showDetail) {
                detailVisibility = 8;
            } else {
                detailVisibility = 0;
            }
        } else {
            detailVisibility = 0;
        }
        long orderCardVisibilityBits = flags & 0xc000011L;
        int orderCardVisibility;
        if (orderCardVisibilityBits != 0L) {
            // Overwrites visibleBase in place instead of using a new local. This is correct only
            // because this is its last reader, so this block must stay after the root, price box,
            // toolbar and detail steps.
            if (!orderCardFlag) {
                visibleBase = false;
            }
            if (orderCardVisibilityBits != 0L) {
                flags |= visibleBase ? 0x200000000000000L : 0x100000000000000L;
            }
            // The order card is visible only when orderCardFlag and source 4 are both true.
            // Otherwise it gets 8.
            orderCardVisibility = visibleBase ? 0 : 8;
        } else {
            orderCardVisibility = 0;
        }

        // The setter phase repeats each compute mask, so a view is written only when an input it
        // depends on was marked dirty.
        if ((flags & 0xc000210L) != 0L) {
            rootLayout.setVisibility(rootVisibility);
        }
        if ((flags & 0xc000090L) != 0L) {
            detailLayout.setVisibility(detailVisibility);
        }
        if ((flags & 0xc000011L) != 0L) {
            orderCard.setVisibility(orderCardVisibility);
        }
        if ((flags & 0xc000110L) != 0L) {
            priceBox.setVisibility(priceBoxVisibility);
        }
        // Each text source maps to one view: source 14 to the price, 16 to the address, 15 to the
        // phone, 6 to the port, 19 to the tips, 20 to the VIP text and 23 to infoText.
        if ((flags & 0xc004000L) != 0L) {
            TextViewBindingAdapter.setText(priceText, null);
        }
        if ((flags & 0xc010000L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, null);
        }
        // Address text and routeMapIcon share source 1, so they are always shown or hidden
        // together.
        if ((flags & 0xc000002L) != 0L) {
            this.addressText.setVisibility(addressVisibility);
            routeMapIcon.setVisibility(addressVisibility);
        }
        // The toolbar include is driven through its own setters. Its label visibility, label text,
        // VIP text, flight text and VIP visibility come from sources 12, 22, 18, 17 and 21.
        if ((flags & 0xc001010L) != 0L) {
            toolbarLayout.setLabelVisible(toolbarFlowVisible);
        }
        if ((0xc400000L & flags) != 0L) {
            toolbarLayout.setLabelText(null);
        }
        if ((flags & 0xc040000L) != 0L) {
            toolbarLayout.setVipText(null);
        }
        if ((flags & 0xc020000L) != 0L) {
            toolbarLayout.setFlightText(null);
        }
        // Tests bit 27 alone, so toolbar defaults are applied only on a full refresh from
        // invalidateAll, never for bit 26 or any single source.
        if ((0x8000000L & flags) != 0L) {
            toolbarLayout.setDefaults();
        }
        if ((flags & 0xc200010L) != 0L) {
            toolbarLayout.setVipVisible(toolbarTypeVisible);
        }
        if ((flags & 0xc000004L) != 0L) {
            bgIcon.setVisibility(bgIconVisibility);
            phoneText.setVisibility(bgIconVisibility);
        }
        if ((flags & 0xc000020L) != 0L) {
            mapContainer.setVisibility(mapVisibility);
        }
        if ((0xc800000L & flags) != 0L) {
            TextViewBindingAdapter.setText(infoText, null);
        }
        // Bits 26 and 27 reset the view models of both process-button includes at once.
        if ((0xc000000L & flags) != 0L) {
            startAction.setViewModel(null);
            endAction.setViewModel(null);
        }
        // Source 11 fills both the order id and the time text, while the order id's visibility
        // comes separately from source 3.
        if ((flags & 0xc000800L) != 0L) {
            TextViewBindingAdapter.setText(orderIdText, null);
            TextViewBindingAdapter.setText(timeText, null);
        }
        if ((flags & 0xc000008L) != 0L) {
            orderIdText.setVisibility(orderIdVisibility);
        }
        if ((0xc100000L & flags) != 0L) {
            TextViewBindingAdapter.setText(vipText, null);
        }
        if ((flags & 0xc008000L) != 0L) {
            TextViewBindingAdapter.setText(phoneText, null);
        }
        if ((flags & 0xc000040L) != 0L) {
            TextViewBindingAdapter.setText(portText, null);
        }
        if ((0xe000000L & flags) != 0L) {
            portText.setVisibility(portVisibility);
        }
        if ((flags & 0xc080000L) != 0L) {
            TextViewBindingAdapter.setText(tipsText, null);
        }

        // Runs any pending work in the included bindings after this binding has pushed its values
        // into them, so they render those values in the same pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(startAction);
        executeBindingsOn(endAction);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work when this binding has dirty bits or any of its three includes does.
        // A change that exists only inside an include still counts.
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }

        if (this.toolbarLayout.hasPendingBindings()) return true;

        if (this.startAction.hasPendingBindings()) return true;

        if (this.endAction.hasPendingBindings()) return true;

        return false;
    }

    /**
     * Assigns rather than ORs the full-refresh bit. Any single-source bits already pending are
     * dropped, because bit 27 alone selects every compute and setter step.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8000000L;
        }

        // Invalidates the includes too, so a full refresh also rebinds their contents.
        // requestRebind then schedules executeBindings instead of running it immediately.
        toolbarLayout.invalidateAll();
        startAction.invalidateAll();
        endAction.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int type, Object view, int space) {
        // Maps observed slot n to dirty bit 1 shifted left by n (for example, slot 21 gives
        // 0x200000). Only field id 0, the whole-value change, marks anything dirty. Other field
        // ids and unknown slots return false, so no rebind is requested.
        boolean changed = true;

        switch (type) {
        case 0: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
            }
            else changed = false;

            return changed;
        }

        case 1: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
            }
            else changed = false;

            return changed;
        }

        case 2: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
            }
            else changed = false;

            return changed;
        }

        case 3: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
            }
            else changed = false;

            return changed;
        }

        case 4: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
            }
            else changed = false;

            return changed;
        }

        case 5: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
            }
            else changed = false;

            return changed;
        }

        case 6: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
            }
            else changed = false;

            return changed;
        }

        case 7: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
            }
            else changed = false;

            return changed;
        }

        case 8: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
            }
            else changed = false;

            return changed;
        }

        case 9: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
            }
            else changed = false;

            return changed;
        }

        // Slots 10, 13 and 24 are included bindings. Their bits are excluded from the expression
        // mask in executeBindings, so they only mark this binding as pending.
        case 10: {
            BottomActionView binding = (BottomActionView) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
            }
            else changed = false;

            return changed;
        }

        case 11: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
            }
            else changed = false;

            return changed;
        }

        // A StateFlow slot uses the same bit scheme as the LiveData slots.
        case 12: {
            MutableStateFlow flow = (MutableStateFlow) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 13: {
            BottomActionView binding = (BottomActionView) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 14: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 15: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 16: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 17: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x20000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 18: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x40000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 19: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x80000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 20: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x100000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 21: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x200000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 22: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x400000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 23: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x800000L;
                }
            }
            else changed = false;

            return changed;
        }

        case 24: {
            FlightLabelVipBinding binding = (FlightLabelVipBinding) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1000000L;
                }
            }
            else changed = false;

            return changed;
        }

        // Slot 25's bit (0x2000000) feeds only the port visibility, through mask 0xe000000.
        case 25: {
            LiveData liveData = (LiveData) view;

            if (space == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2000000L;
                }
            }
            else changed = false;

            return changed;
        }

        }
        // Unknown slot numbers fall through here and report no change.
        return false;
    }

}
