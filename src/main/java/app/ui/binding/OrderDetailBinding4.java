/*
 * Binds an order-detail screen to a DriverOrderViewModel. The constructor unpacks a 39-slot view
 * tree, including three included child bindings, into the superclass fields. Observer callbacks
 * then record which view model source changed as one bit in mDirtyFlags. executeBindings snapshots
 * those bits, reads only the dirty sources and pushes text and visibility into the views. Bits 0
 * to 26 each stand for one source, registered under the same local field id that onFieldChange
 * switches on, and every section mask also includes bits 27 and 28. Several visibilities combine a
 * per-view flag with isServiceEnabled, so their sections also watch bit 4, and the included
 * bindings are invalidated, executed and given the lifecycle owner together with this one.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.amap.api.navi.AMapNaviView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;
import com.cydavik.view.LineProView;

import id.ss564.lib.slidingbutton.SlidingButton;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class OrderDetailBinding4 extends HomeBinding2 {

    /**
     * Describes the 39 binding slots that mapBindings fills; the slot numbers used here are the
     * indexes into the objects array that the private constructor reads.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(39);

    public static final SparseIntArray sViewsWithIds;

    /**
     * One bit per invalidation reason. The initial -1 marks every bit dirty until the
     * constructor's invalidateAll replaces it with bit 28 alone. Every read and write happens
     * inside synchronized(this).
     */
    public long mDirtyFlags = -1L;

    /**
     * The only bound view held by this class rather than by the superclass. It comes from slot 8
     * and receives the navigation text.
     */
    public final TextView mTextView;

    static {
        // Root slot 0 includes layout_flight_label_vip at slot 20 and a process-buttons layout at
        // slot 22; the constructor casts these slots to FlightLabelVipBinding and
        // BottomActionView.
        sIncludes.setIncludes(0, new String[]{"layout_flight_label_vip", "layout_process_buttons_v2"}, new int[]{20, 22},
                new int[]{LayoutRes.layout_flight_label_vip, LayoutRes.layout_process_buttons_v2});
        // The view at slot 9 hosts a second copy of the process-buttons layout at slot 21, so the
        // tree yields two BottomActionView bindings, at slots 21 and 22.
        sIncludes.setIncludes(9, new String[]{"layout_process_buttons_v2"}, new int[]{21},
                new int[]{LayoutRes.layout_process_buttons_v2});
        // Views that carry an id but no binding expression get fixed slots 23 to 38. For example,
        // naviView is read from slot 24, and the two sliding buttons from slots 36 and 38.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.statusBar, 23);
        sViewsWithIds.put(ViewIds.naviView, 24);
        sViewsWithIds.put(ViewIds.order_back, 25);
        sViewsWithIds.put(ViewIds.address, 26);
        sViewsWithIds.put(ViewIds.orderBtnLocation, 27);
        sViewsWithIds.put(ViewIds.bottom_box, 28);
        sViewsWithIds.put(ViewIds.bg_one, 29);
        sViewsWithIds.put(ViewIds.bg_two, 30);
        sViewsWithIds.put(ViewIds.icon_time, 31);
        sViewsWithIds.put(ViewIds.order_detail_layout_title, 32);
        sViewsWithIds.put(ViewIds.line_progress_view, 33);
        sViewsWithIds.put(ViewIds.order_down_time, 34);
        sViewsWithIds.put(ViewIds.order_down_timeout, 35);
        sViewsWithIds.put(ViewIds.slidingButton, 36);
        sViewsWithIds.put(ViewIds.fbtnBack, 37);
        sViewsWithIds.put(ViewIds.slidingButtonNavi, 38);
    }

    // Views are looked up by their slot in the layout and handed to the superclass in its field order.
    private OrderDetailBinding4(View root, Object[] objects) {
        // Each cast must match the view class actually inflated at that slot. A mismatch fails
        // here with a ClassCastException when the binding is created.
        super(null, root, (TextView) objects[26], (ConstraintLayout) objects[1], (View) objects[29],
                (View) objects[30], (ConstraintLayout) objects[28], (LinearLayout) objects[7], (CardView) objects[3],
                (LinearLayout) objects[5], (TextView) objects[4], (TextView) objects[16],
                (CustomFloatingActionButton) objects[37], (FlightLabelVipBinding) objects[20],
                (ImageView) objects[15], (ImageView) objects[13], (FrameLayout) objects[12],
                (LineProView) objects[33], (ConstraintLayout) objects[0], (AMapNaviView) objects[24],
                (ImageView) objects[25], (CardView) objects[27], (BottomActionView) objects[21],
                (BottomActionView) objects[22], (ConstraintLayout) objects[9], (TextView) objects[11],
                (TextView) objects[18], (TextView) objects[34], (TextView) objects[35], (TextView) objects[2],
                (SlidingButton) objects[36], (SlidingButton) objects[38], (TextView) objects[14],
                (TextView) objects[10], (View) objects[23], (TextView) objects[17], (TextView) objects[6],
                (TextView) objects[19]);
        // Clearing each bound view's tag removes the marker mapBindings used to find it, which
        // leaves the tag free for other use.
        headerLayout.setTag(null);
        leftLabel.setTag(null);
        infoCard.setTag(null);
        rightLabel.setTag(null);
        etaText.setTag(null);
        etaValue.setTag(null);
        // Included bindings are registered as contained bindings of this parent so the base class
        // tracks them. The null check covers a slot that holds no binding.
        ViewDataBinding flightLabel = itemBinding;
        if (flightLabel != null) {
            setContainedBinding(flightLabel);
        }
        closeIcon.setTag(null);
        locateIcon.setTag(null);
        mapContainer.setTag(null);
        // Slot 8 is assigned after the superclass call because this field belongs to this class.
        this.mTextView = (TextView) objects[8];
        mTextView.setTag(null);
        infoPanel.setTag(null);
        ViewDataBinding leftItem = leftItemBinding;
        if (leftItem != null) {
            setContainedBinding(leftItem);
        }
        ViewDataBinding rightItem = rightItemBinding;
        if (rightItem != null) {
            setContainedBinding(rightItem);
        }
        orderInfoLayout.setTag(null);
        titleText.setTag(null);
        distanceText.setTag(null);
        tipText.setTag(null);
        timeText.setTag(null);
        noteText.setTag(null);
        extraText.setTag(null);
        subTitleText.setTag(null);
        hintText.setTag(null);
        // Ties the binding to its root view. invalidateAll then sets bit 28 and requests the first
        // rebind, so every section runs once on the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    public OrderDetailBinding4(View view) {
        // mapBindings walks the inflated tree once and returns an array of 39 entries indexed by
        // slot, which the private constructor unpacks.
        this(view, ViewDataBinding.mapBindings(null, view, 39, sIncludes, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear the dirty bits under the lock. A change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once per pass. It may be null, in which case every source below
        // reads as null, false or 0.
        DriverOrderViewModel vm = viewModel;

        // These locals hold values read from the view model. Several share a name with a
        // superclass view field (leftLabel, rightLabel, etaText, tipText, hintText), so the view
        // is reached as this.name below. For example, the leftLabel string is written into the
        // etaText view.
        boolean isChecked;
        String subtitle;
        String itemDetail;
        String rightLabel;
        String leftLabel;
        int subtitleVisibility;
        int mapVisibility;
        boolean orderInfoVisible;
        boolean permissionDenied;
        String itemTitle;
        boolean mainCardVisible;
        boolean isActionVisible;
        String etaText;
        String tipText;
        String itemAmount;
        boolean isModeEnabled;
        String addressText;
        int statusVisibility;
        String hintText;
        int loadingVisibility;
        int locateIconVisibility;
        String statusText;
        String note;
        // 0x1dffbbff is the union of the section masks below: bits 0 to 9, 11 to 13, 15 to 24, 26,
        // 27 and 28. When none of them is set, every value takes the defaults in the else branch.
        if ((flags & 0x1dffbbffL) != 0L) {
            // Each section tests its own source bit plus bits 27 and 28. The main card section
            // also tests bit 4, because its final visibility depends on isServiceEnabled as well.
            long mainCardFlags = flags & 0x18000011L;
            if (mainCardFlags != 0L) {
                LiveData mainCardData = vm != null ? vm.isMainCardVisible() : null;
                // Registers an observer under local field id 0, or drops it when the LiveData is
                // null. A later change comes back through onFieldChange case 0 and sets bit 0.
                // safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, mainCardData);
                mainCardVisible = ViewDataBinding.safeUnbox(mainCardData != null ? (Boolean) mainCardData.getValue() : null);
                if (mainCardFlags != 0L) {
                    // Records the branch taken in a bit above 28, on the local copy only: 2^54
                    // when true, 2^53 when false. Bit 54 is one of the bits the isServiceEnabled
                    // read further down tests.
                    flags |= mainCardVisible ? 18014398509481984L : 9007199254740992L;
                }
            } else {
                mainCardVisible = false;
            }
            long mapFlags = flags & 0x18000002L;
            if (mapFlags != 0L) {
                LiveData mapData = vm != null ? vm.isNaviFullViewMode() : null;
                updateLiveDataRegistration(1, mapData);
                boolean mapVisible = ViewDataBinding.safeUnbox(mapData != null ? (Boolean) mapData.getValue() : null);
                if (mapFlags != 0L) {
                    flags |= mapVisible ? 4294967296L : 2147483648L;
                }
                // The result is either VISIBLE or GONE. The 0 defaults in the else branches are
                // never applied, because each setVisibility call below is gated by the same mask.
                mapVisibility = (mapVisible) ? View.VISIBLE : View.GONE;
            } else {
                mapVisibility = 0;
            }
            long locateFlags = flags & 0x18000004L;
            if (locateFlags != 0L) {
                LiveData locateData = vm != null ? vm.isLocateVisible() : null;
                updateLiveDataRegistration(2, locateData);
                boolean locateVisible = ViewDataBinding.safeUnbox(locateData != null ? (Boolean) locateData.getValue() : null);
                if (locateFlags != 0L) {
                    flags |= locateVisible ? 281474976710656L : 140737488355328L;
                }
                // The same locate visibility later drives both locateIcon and timeText.
                locateIconVisibility = (locateVisible) ? View.VISIBLE : View.GONE;
            } else {
                locateIconVisibility = 0;
            }
            long statusFlags = flags & 0x18000008L;
            if (statusFlags != 0L) {
                LiveData statusData = vm != null ? vm.isNavigationTextVisible() : null;
                updateLiveDataRegistration(3, statusData);
                boolean statusVisible = ViewDataBinding.safeUnbox(statusData != null ? (Boolean) statusData.getValue() : null);
                if (statusFlags != 0L) {
                    flags |= statusVisible ? 1099511627776L : 549755813888L;
                }
                statusVisibility = (statusVisible) ? View.VISIBLE : View.GONE;
            } else {
                statusVisibility = 0;
            }
            long waitingFlags = flags & 0x18000020L;
            if (waitingFlags != 0L) {
                LiveData waitingData = vm != null ? vm.isWaitingAnimation() : null;
                updateLiveDataRegistration(5, waitingData);
                boolean waitingAnimation = ViewDataBinding.safeUnbox(waitingData != null ? (Boolean) waitingData.getValue() : null);
                if (waitingFlags != 0L) {
                    flags |= waitingAnimation ? 72057594037927936L : 36028797018963968L;
                }
                // The waiting flag controls mapContainer's visibility further down.
                loadingVisibility = (waitingAnimation) ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }
            // String sources skip safeUnbox, so a null LiveData or a null value is passed on to
            // the view as null text.
            if ((flags & 0x18000040L) != 0L) {
                LiveData subtitleData = vm != null ? vm.getSubtitleText() : null;
                updateLiveDataRegistration(6, subtitleData);
                subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
            } else {
                subtitle = null;
            }
            long orderInfoFlags = flags & 0x18000090L;
            if (orderInfoFlags != 0L) {
                LiveData orderInfoData = vm != null ? vm.isOrderInfoVisible() : null;
                updateLiveDataRegistration(7, orderInfoData);
                orderInfoVisible = ViewDataBinding.safeUnbox(orderInfoData != null ? (Boolean) orderInfoData.getValue() : null);
                // Bit 52, the true branch, is one of the bits that trigger the isServiceEnabled
                // read.
                if (orderInfoFlags != 0L) {
                    flags |= orderInfoVisible ? 4503599627370496L : 2251799813685248L;
                }
            } else {
                orderInfoVisible = false;
            }
            long actionFlags = flags & 0x18000110L;
            if (actionFlags != 0L) {
                LiveData actionData = vm != null ? vm.isActionBarVisible() : null;
                updateLiveDataRegistration(8, actionData);
                isActionVisible = ViewDataBinding.safeUnbox(actionData != null ? (Boolean) actionData.getValue() : null);
                if (actionFlags != 0L) {
                    // Bit 42, the true branch, is one of the bits that trigger the
                    // isServiceEnabled read.
                    flags |= isActionVisible ? 4398046511104L : 2199023255552L;
                }
            } else {
                isActionVisible = false;
            }
            long permissionFlags = flags & 0x18000210L;
            if (permissionFlags != 0L) {
                LiveData permissionData = vm != null ? vm.isPermissionDenied() : null;
                updateLiveDataRegistration(9, permissionData);
                permissionDenied = ViewDataBinding.safeUnbox(permissionData != null ? (Boolean) permissionData.getValue() : null);
                if (permissionFlags != 0L) {
                    // Bit 38, the true branch, is one of the bits that trigger the
                    // isServiceEnabled read.
                    flags |= permissionDenied ? 274877906944L : 137438953472L;
                }
            } else {
                permissionDenied = false;
            }
            if ((flags & 0x18000800L) != 0L) {
                LiveData statusTextData = vm != null ? vm.getStatusText() : null;
                updateLiveDataRegistration(11, statusTextData);
                statusText = statusTextData != null ? (String) statusTextData.getValue() : null;
            } else {
                statusText = null;
            }
            if ((flags & 0x18001000L) != 0L) {
                // The note and checked values come from StateFlows. They are registered through
                // the Ktx helper under ids 12 and 13, matching the MutableStateFlow casts in
                // onFieldChange.
                MutableStateFlow<?> noteFlow = vm != null ? vm.getNoteText() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, noteFlow);
                note = noteFlow != null ? (String) noteFlow.getValue() : null;
            } else {
                note = null;
            }
            long checkedFlags = flags & 0x18002010L;
            if (checkedFlags != 0L) {
                MutableStateFlow<?> checkedFlow = vm != null ? vm.isChecked() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, checkedFlow);
                // A null flow or a null value unboxes to false, so checkedActive below is then
                // false too.
                isChecked = ViewDataBinding.safeUnbox(checkedFlow != null ? (Boolean) checkedFlow.getValue() : null);
                if (checkedFlags != 0L) {
                    flags |= isChecked ? 1125899906842624L : 562949953421312L;
                }
            } else {
                isChecked = false;
            }
            if ((flags & 0x18008000L) != 0L) {
                LiveData leftLabelData = vm != null ? vm.getLeftLabel() : null;
                updateLiveDataRegistration(15, leftLabelData);
                leftLabel = leftLabelData != null ? (String) leftLabelData.getValue() : null;
            } else {
                leftLabel = null;
            }
            if ((flags & 0x18010000L) != 0L) {
                LiveData etaData = vm != null ? vm.getRemainderText() : null;
                updateLiveDataRegistration(16, etaData);
                etaText = etaData != null ? (String) etaData.getValue() : null;
            } else {
                etaText = null;
            }
            if ((flags & 0x18020000L) != 0L) {
                LiveData rightLabelData = vm != null ? vm.getRightLabel() : null;
                updateLiveDataRegistration(17, rightLabelData);
                rightLabel = rightLabelData != null ? (String) rightLabelData.getValue() : null;
            } else {
                rightLabel = null;
            }
            if ((flags & 0x18040000L) != 0L) {
                LiveData itemTitleData = vm != null ? vm.getServiceTypeText() : null;
                updateLiveDataRegistration(18, itemTitleData);
                itemTitle = itemTitleData != null ? (String) itemTitleData.getValue() : null;
            } else {
                itemTitle = null;
            }
            if ((flags & 0x18080000L) != 0L) {
                LiveData itemAmountData = vm != null ? vm.getPriceText() : null;
                updateLiveDataRegistration(19, itemAmountData);
                itemAmount = itemAmountData != null ? (String) itemAmountData.getValue() : null;
            } else {
                itemAmount = null;
            }
            if ((flags & 0x18100000L) != 0L) {
                LiveData addressData = vm != null ? vm.getStartAddressText() : null;
                updateLiveDataRegistration(20, addressData);
                addressText = addressData != null ? (String) addressData.getValue() : null;
            } else {
                addressText = null;
            }
            if ((flags & 0x18200000L) != 0L) {
                LiveData tipData = vm != null ? vm.getTipText() : null;
                updateLiveDataRegistration(21, tipData);
                tipText = tipData != null ? (String) tipData.getValue() : null;
            } else {
                tipText = null;
            }
            // cancelType counts as enabled only when it equals 2. A null LiveData or null value
            // unboxes to 0, so it reads as not enabled.
            long cancelTypeFlags = flags & 0x18400010L;
            if (cancelTypeFlags != 0L) {
                LiveData cancelTypeData = vm != null ? vm.getCancelType() : null;
                updateLiveDataRegistration(22, cancelTypeData);
                isModeEnabled = ViewDataBinding.safeUnbox(cancelTypeData != null ? (Integer) cancelTypeData.getValue() : null) == 2;
                if (cancelTypeFlags != 0L) {
                    // Bit 30, the true branch, is one of the bits that trigger the
                    // isServiceEnabled read.
                    flags |= isModeEnabled ? 1073741824L : 536870912L;
                }
            } else {
                isModeEnabled = false;
            }
            if ((flags & 0x18800000L) != 0L) {
                LiveData itemDetailData = vm != null ? vm.getEndAddressText() : null;
                updateLiveDataRegistration(23, itemDetailData);
                itemDetail = itemDetailData != null ? (String) itemDetailData.getValue() : null;
            } else {
                itemDetail = null;
            }
            // Bit 24 carries the navigation text, which ends up in mTextView (slot 8), not in the
            // hintText view.
            if ((flags & 0x19000000L) != 0L) {
                LiveData hintData = vm != null ? vm.getNavigationText() : null;
                updateLiveDataRegistration(24, hintData);
                hintText = hintData != null ? (String) hintData.getValue() : null;
            } else {
                hintText = null;
            }
            // The switch section uses bits 26, 27 and 28. Its visibility drives noteText, whose
            // text comes from the subtitle section.
            long switchFlags = flags & 0x1c000000L;
            if (switchFlags != 0L) {
                LiveData switchData = vm != null ? vm.isSwitchVisible() : null;
                updateLiveDataRegistration(26, switchData);
                boolean switchVisible = ViewDataBinding.safeUnbox(switchData != null ? (Boolean) switchData.getValue() : null);
                if (switchFlags != 0L) {
                    flags |= switchVisible ? 17592186044416L : 8796093022208L;
                }
                subtitleVisibility = switchVisible ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            // These defaults cover a pass in which no section is dirty. None of the setters below
            // runs then, since each one checks a mask contained in the union tested above.
            rightLabel = null;
            itemTitle = null;
            itemDetail = null;
            itemAmount = null;
            leftLabel = null;
            hintText = null;
            statusText = null;
            addressText = null;
            etaText = null;
            tipText = null;
            note = null;
            subtitle = null;
            permissionDenied = false;
            loadingVisibility = 0;
            statusVisibility = 0;
            locateIconVisibility = 0;
            mapVisibility = 0;
            subtitleVisibility = 0;
            mainCardVisible = false;
            isChecked = false;
            orderInfoVisible = false;
            isActionVisible = false;
            isModeEnabled = false;
        }
        boolean serviceEnabled;
        // isServiceEnabled is read only if at least one gating boolean came out true. Bits 30, 38,
        // 42, 50, 52 and 54 are the true-branch bits of cancelType == 2, permissionDenied,
        // isActionVisible, isChecked, orderInfoVisible and mainCardVisible. When all six are
        // false, every combined value below is false anyway, so slot 4 is neither read nor
        // re-registered in that pass.
        if ((flags & 0x54044040000000L) != 0L) {
            LiveData serviceData = vm != null ? vm.isServiceEnabled() : null;
            updateLiveDataRegistration(4, serviceData);
            serviceEnabled = ViewDataBinding.safeUnbox(serviceData != null ? (Boolean) serviceData.getValue() : null);
        } else {
            serviceEnabled = false;
        }
        // && binds tighter than ?:, so this reads as (mask set && cancelType == 2) ?
        // serviceEnabled : false. Example: cancelType 2 with the service enabled gives true;
        // cancelType 1 gives false whatever the service state.
        boolean modeActive = (flags & 0x18400010L) != 0L && isModeEnabled ? serviceEnabled : false;
        // Recomputing the mask on the updated local flags gives the same result as before, since
        // the branch bits OR-ed in above all sit above bit 28.
        long permissionFlags = flags & 0x18000210L;
        int permissionDeniedVisibility;
        if (permissionFlags != 0L) {
            // The header shows only when permission is denied and the service is enabled. For
            // example, denied true with service false gives GONE.
            boolean permissionShown = permissionDenied ? serviceEnabled : false;
            if (permissionFlags != 0L) {
                flags |= permissionShown ? 68719476736L : 34359738368L;
            }
            permissionDeniedVisibility = permissionShown ? View.VISIBLE : View.GONE;
        } else {
            permissionDeniedVisibility = 0;
        }
        long actionFlags = flags & 0x18000110L;
        int actionVisibility;
        if (actionFlags != 0L) {
            // The right label shows only when isActionVisible and isServiceEnabled are both true.
            boolean actionShown = isActionVisible ? serviceEnabled : false;
            if (actionFlags != 0L) {
                flags |= actionShown ? 17179869184L : 8589934592L;
            }
            actionVisibility = actionShown ? View.VISIBLE : View.GONE;
        } else {
            actionVisibility = 0;
        }
        boolean checkedActive;
        if ((flags & 0x18002010L) != 0L) {
            // The flight label's checked state is likewise the AND of isChecked and
            // isServiceEnabled.
            checkedActive = isChecked ? serviceEnabled : false;
        } else {
            checkedActive = false;
        }
        long orderInfoFlags = flags & 0x18000090L;
        int orderInfoVisibility;
        if (orderInfoFlags != 0L) {
            // The left label shows only when isOrderInfoVisible and isServiceEnabled are both
            // true.
            boolean orderInfoShown = orderInfoVisible ? serviceEnabled : false;
            if (orderInfoFlags != 0L) {
                flags |= orderInfoShown ? 70368744177664L : 35184372088832L;
            }
            orderInfoVisibility = orderInfoShown ? View.VISIBLE : View.GONE;
        } else {
            orderInfoVisibility = 0;
        }
        long mainCardFlags = flags & 0x18000011L;
        int mainCardVisibility;
        if (mainCardFlags != 0L) {
            // The info card shows only when isMainCardVisible and isServiceEnabled are both true.
            boolean mainCardShown = mainCardVisible ? serviceEnabled : false;
            if (mainCardFlags != 0L) {
                flags |= mainCardShown ? 288230376151711744L : 144115188075855872L;
            }
            mainCardVisibility = mainCardShown ? View.VISIBLE : View.GONE;
        } else {
            mainCardVisibility = 0;
        }
        // Each setter runs only if its own mask is dirty, so views whose sources did not change
        // keep their current state.
        if ((flags & 0x18000210L) != 0L) {
            headerLayout.setVisibility(permissionDeniedVisibility);
        }
        if ((flags & 0x18000090L) != 0L) {
            this.leftLabel.setVisibility(orderInfoVisibility);
        }
        if ((flags & 0x18000011L) != 0L) {
            infoCard.setVisibility(mainCardVisibility);
        }
        if ((flags & 0x18000110L) != 0L) {
            this.rightLabel.setVisibility(actionVisibility);
        }
        if ((flags & 0x18008000L) != 0L) {
            // The TextView adapter leaves the view untouched when the new text equals its current
            // text.
            TextViewBindingAdapter.setText(this.etaText, leftLabel);
        }
        if ((flags & 0x18020000L) != 0L) {
            TextViewBindingAdapter.setText(etaValue, rightLabel);
        }
        if ((flags & 0x18000002L) != 0L) {
            // etaValue shares the map visibility with closeIcon, while its text comes from the
            // right label section.
            etaValue.setVisibility(mapVisibility);
            closeIcon.setVisibility(mapVisibility);
        }
        if ((flags & 0x18040000L) != 0L) {
            // The service type text is passed to the included flight label binding as its item
            // title.
            itemBinding.setItemTitle(itemTitle);
        }
        if ((0x10000000L & flags) != 0L) {
            // Runs only on bit 28, the invalidateAll bit, and not on a view model change. The
            // flight label's constant bindings are therefore applied once per full invalidation.
            itemBinding.applyConstantBindings();
        }
        if ((0x18800000L & flags) != 0L) {
            // The end address text becomes the flight label's item detail.
            itemBinding.setItemDetail(itemDetail);
        }
        if ((flags & 0x18002010L) != 0L) {
            itemBinding.setChecked(checkedActive);
        }
        if ((flags & 0x18080000L) != 0L) {
            // The price text becomes the flight label's item amount.
            itemBinding.setItemAmount(itemAmount);
        }
        if ((flags & 0x18400010L) != 0L) {
            // modeActive is false unless cancelType is 2 and the service is enabled, as traced
            // above.
            itemBinding.setModeEnabled(modeActive);
        }
        if ((flags & 0x18000004L) != 0L) {
            locateIcon.setVisibility(locateIconVisibility);
            // timeText follows the locate visibility; its text is set separately under bit 16.
            timeText.setVisibility(locateIconVisibility);
        }
        if ((flags & 0x18000020L) != 0L) {
            // The waiting-animation flag decides whether mapContainer is visible or gone.
            mapContainer.setVisibility(loadingVisibility);
        }
        if ((0x19000000L & flags) != 0L) {
            TextViewBindingAdapter.setText(mTextView, hintText);
        }
        if ((0x18000000L & flags) != 0L) {
            // The view model is handed to both process-button bindings only when bit 27 or 28 is
            // set, not on individual source changes.
            leftItemBinding.setViewModel(vm);
            rightItemBinding.setViewModel(vm);
        }
        if ((flags & 0x18000800L) != 0L) {
            // The same status text goes to both views; only titleText also gets the status
            // visibility.
            TextViewBindingAdapter.setText(titleText, statusText);
            TextViewBindingAdapter.setText(distanceText, statusText);
        }
        if ((flags & 0x18000008L) != 0L) {
            titleText.setVisibility(statusVisibility);
        }
        if ((0x18200000L & flags) != 0L) {
            // The tip string is written into the tipText view through this., because the local of
            // the same name holds the string.
            TextViewBindingAdapter.setText(this.tipText, tipText);
        }
        if ((flags & 0x18010000L) != 0L) {
            TextViewBindingAdapter.setText(timeText, etaText);
        }
        if ((flags & 0x18000040L) != 0L) {
            // The subtitle text goes to noteText, and its visibility comes from the switch
            // section.
            TextViewBindingAdapter.setText(noteText, subtitle);
        }
        if ((0x1c000000L & flags) != 0L) {
            noteText.setVisibility(subtitleVisibility);
        }
        if ((flags & 0x18001000L) != 0L) {
            // The note text feeds both extraText and the hintText view. The navigation text, held
            // in the local named hintText, already went to mTextView above.
            TextViewBindingAdapter.setText(extraText, note);
            TextViewBindingAdapter.setText(this.hintText, note);
        }
        if ((flags & 0x18100000L) != 0L) {
            // The start address string is written into subTitleText.
            TextViewBindingAdapter.setText(subTitleText, addressText);
        }
        // Child bindings run last, so the values just set on them are applied in this same pass.
        executeBindingsOn(itemBinding);
        executeBindingsOn(leftItemBinding);
        executeBindingsOn(rightItemBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the lock, children after it is released. The method returns
        // true as soon as this binding or any included binding has pending work.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        if (leftItemBinding.hasPendingBindings()) {
            return true;
        }
        if (rightItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 28 instead of OR-ing it in. Every section in
            // executeBindings tests bit 28 directly or, for isServiceEnabled, through sections
            // that do, so a full pass still follows. The children are invalidated too, and
            // requestRebind schedules the pass.
            mDirtyFlags = 268435456L;
        }
        itemBinding.invalidateAll();
        leftItemBinding.invalidateAll();
        rightItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration. LiveData and StateFlow sources use the
        // same number as their dirty bit, while ids 10, 14 and 25 arrive for included bindings.
        // Returning true lets the base class schedule a rebind, and an id outside 0 to 26 returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsMainCardVisible((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsMapVisible((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsLocateVisible((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelIsStatusVisible((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelIsServiceEnabled((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelIsWaitingAnimation((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelSubtitleText((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelIsOrderInfoVisible((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelIsActionVisible((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelIsPermissionDenied((LiveData) object, fieldId);
            case 10:
                return onChangeProcessButtons((BottomActionView) object, fieldId);
            case 11:
                return onChangeViewModelStatusText((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelNoteText((MutableStateFlow<?>) object, fieldId);
            case 13:
                return onChangeViewModelIsChecked((MutableStateFlow<?>) object, fieldId);
            case 14:
                return onChangeSecondProcessButtons((BottomActionView) object, fieldId);
            case 15:
                return onChangeViewModelLeftLabel((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelEtaText((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelRightLabel((LiveData) object, fieldId);
            case 18:
                return onChangeViewModelItemTitle((LiveData) object, fieldId);
            case 19:
                return onChangeViewModelItemAmount((LiveData) object, fieldId);
            case 20:
                return onChangeViewModelAddressText((LiveData) object, fieldId);
            case 21:
                return onChangeViewModelTipText((LiveData) object, fieldId);
            case 22:
                return onChangeViewModelCancelType((LiveData) object, fieldId);
            case 23:
                return onChangeViewModelItemDetail((LiveData) object, fieldId);
            case 24:
                return onChangeViewModelHintText((LiveData) object, fieldId);
            case 25:
                return onChangeFlightBinding((FlightLabelVipBinding) object, fieldId);
            case 26:
                return onChangeViewModelIsSwitchVisible((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsMainCardVisible(LiveData liveData, int fieldId) {
        // Only field id 0 marks bit 0 dirty. Any other id returns false and leaves the flags
        // unchanged; the handlers below follow the same pattern.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsMapVisible(LiveData liveData, int fieldId) {
        // Sets bit 1, which drives the shared visibility of etaValue and closeIcon.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLocateVisible(LiveData liveData, int fieldId) {
        // Sets bit 2, which drives the visibility of locateIcon and timeText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsStatusVisible(LiveData liveData, int fieldId) {
        // Sets bit 3, which drives only titleText's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsServiceEnabled(LiveData liveData, int fieldId) {
        // Bit 4 appears in six section masks (main card, order info, action, permission, checked
        // and cancel type), so one change to isServiceEnabled re-evaluates all of them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsWaitingAnimation(LiveData liveData, int fieldId) {
        // Sets bit 5, which re-reads the waiting flag and mapContainer's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleText(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOrderInfoVisible(LiveData liveData, int fieldId) {
        // Sets bit 7, which re-evaluates the left label's visibility together with the service
        // flag.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsActionVisible(LiveData liveData, int fieldId) {
        // Sets bit 8, which re-evaluates the right label's visibility together with the service
        // flag.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsPermissionDenied(LiveData liveData, int fieldId) {
        // Sets bit 9, which re-evaluates the header's visibility together with the service flag.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProcessButtons(BottomActionView processButtonsBinding, int fieldId) {
        // A change reported by a process-buttons binding sets bit 10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(LiveData liveData, int fieldId) {
        // Sets bit 11, which rewrites the status text into both titleText and distanceText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNoteText(MutableStateFlow<?> mutableStateFlow, int fieldId) {
        // The StateFlow handler for the note text sets bit 12, which rewrites extraText and the
        // hintText view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsChecked(MutableStateFlow<?> mutableStateFlow, int fieldId) {
        // Sets bit 13, which re-evaluates the flight label's checked state together with the
        // service flag.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondProcessButtons(BottomActionView processButtonsBinding, int fieldId) {
        // A change reported by the second process-buttons binding sets bit 14.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLeftLabel(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEtaText(LiveData liveData, int fieldId) {
        // Sets bit 16, which rewrites timeText from the remainder text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightLabel(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemTitle(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemAmount(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddressText(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTipText(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCancelType(LiveData liveData, int fieldId) {
        // Sets bit 22, which recomputes modeActive for the flight label.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemDetail(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHintText(LiveData liveData, int fieldId) {
        // Sets bit 24, which rewrites the navigation text shown in mTextView.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlightBinding(FlightLabelVipBinding flightLabelVipBinding, int fieldId) {
        // A change reported by the flight label binding sets bit 25.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSwitchVisible(LiveData liveData, int fieldId) {
        // Sets bit 26, which recomputes noteText's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the three included bindings, so their observers follow the same
        // lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        itemBinding.setLifecycleOwner(lifecycleOwner);
        leftItemBinding.setLifecycleOwner(lifecycleOwner);
        rightItemBinding.setLifecycleOwner(lifecycleOwner);
    }
}
