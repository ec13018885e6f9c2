/*
 * Binds a layout to a DriverStatusViewModel: the public constructor maps 46 binding slots,
 * including two layout_service_time bindings, into the HomeFragmentBinding fields, and
 * executeBindings pushes view-model values into those views. Each LiveData or StateFlow read from
 * the view model is registered under a local id from 0 to 17, and onFieldChange turns a change on
 * id n into bit 1 << n of mDirtyFlags. invalidateAll sets bit 0x80000, which every first-stage
 * group mask contains, so the pass after it recomputes all of them. executeBindings takes and
 * clears the flags under the lock, computes only the groups whose mask bits are set, writes the
 * matching views, then runs both included bindings.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.content.res.AppCompatResources;
import com.vellara.driver.R;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

import com.vellara.driver.bean.InvitationActivityDetailBean;
import com.vellara.driver.ui.views.RippleButton;
import com.vellara.driver.ui.views.StrokeTextView;
import com.vellara.driver.viewmodel.DriverStatusViewModel;
import com.youth.banner.Banner;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Holds the views declared by HomeFragmentBinding plus ivBack. The only mutable state is
 * mDirtyFlags and the cached click listeners, and every view write happens inside executeBindings.
 */
public final class MainFragmentBinding extends HomeFragmentBinding {

    /**
     * Two include slots: the views at indices 26 and 27 each hold one layout_service_time, whose
     * bindings sit at indices 30 and 31.
     */
    public static final IncludedLayouts includes;
    /**
     * Maps view ids to binding indices 32 to 45, for views that are found by id rather than by
     * binding tag.
     */
    public static final android.util.SparseIntArray views;
    /**
     * Listeners are built lazily in executeBindings and reused on later passes; only their
     * viewModel field is replaced. The field number and the constructor argument differ, e.g.
     * mClickHandler0 is built with 4 and mClickHandler3 with 7.
     */
    public NavigationClickListener mClickHandler0;
    public NavigationClickListener mClickHandler1;
    public NavigationClickListener mClickHandler2;
    public NavigationClickListener mClickHandler3;
    public NavigationClickListener mClickHandler4;
    public NavigationClickListener mClickHandler5;
    public NavigationClickListener mClickHandler6;
    public NavigationClickListener mClickHandler7;
    /**
     * Pending-change bitmask guarded by this object's lock. Bits 0 to 17 mirror the local
     * observable ids in onFieldChange, bit 0x80000 is set by invalidateAll, and executeBindings
     * ORs higher bits into its own copy to record which branch each condition took.
     */
    public long mDirtyFlags;
    /**
     * The view at binding index 8, for which the base constructor takes no argument; it gets
     * clickHandler3 like label2 and label3.
     */
    public final android.widget.ImageView ivBack;

    static {
        // 46 is the total number of binding slots, 0 to 45, and must equal the count passed to
        // mapBindings in the public constructor.
        IncludedLayouts layouts = new IncludedLayouts(46);
        includes = layouts;
        // The included layout at index 30, and at 31 on the next line, comes back from mapBindings
        // as a ServiceTimeBinding rather than a view, which is why the constructor casts those two
        // slots to ServiceTimeBinding.
        layouts.setIncludes(26, new String[]{"layout_service_time"}, new int[]{30}, new int[]{LayoutRes.layout_service_time});
        layouts.setIncludes(27, new String[]{"layout_service_time"}, new int[]{31}, new int[]{LayoutRes.layout_service_time});
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        views = sparseIntArray;
        // Indices 32 to 45 continue after the tagged views and included bindings that occupy 0 to
        // 31.
        sparseIntArray.put(ViewIds.ll_driverAppName, 32);
        sparseIntArray.put(ViewIds.iv_driverLogo, 33);
        sparseIntArray.put(ViewIds.v_placeholder, 34);
        sparseIntArray.put(ViewIds.cl_tabs, 35);
        sparseIntArray.put(ViewIds.swipeRefreshLayout, 36);
        sparseIntArray.put(ViewIds.landing_content, 37);
        sparseIntArray.put(ViewIds.fragment_container, 38);
        sparseIntArray.put(ViewIds.home_banner, 39);
        sparseIntArray.put(ViewIds.main_active_title, 40);
        sparseIntArray.put(ViewIds.activeRecyclerView, 41);
        sparseIntArray.put(ViewIds.mainTvInviteActStroke, 42);
        sparseIntArray.put(ViewIds.main_tv_inviteAct, 43);
        sparseIntArray.put(ViewIds.mainRestBtnBox, 44);
        sparseIntArray.put(ViewIds.main_service_mode, 45);
    }

    public MainFragmentBinding(View view) {
        // Walks the view tree once and returns an array indexed as set up in the static block; the
        // private constructor reads every slot from it.
        this(view, ViewDataBinding.mapBindings(null, view, 46, includes, views));
    }

    private MainFragmentBinding(View view, Object[] bindings) {
        // Passes 40 of the 46 slots to HomeFragmentBinding in that constructor's parameter order;
        // slots 8, 26, 35, 37, 40 and 44 are handled below instead. A view of another type at any
        // index throws ClassCastException here.
        super(null, view, (RelativeLayout) bindings[22], (TextView) bindings[24], (TextView) bindings[23], (LinearLayout) bindings[20], (Button) bindings[14], (RecyclerView) bindings[41], (TextView) bindings[16], (FrameLayout) bindings[0], (RecyclerView) bindings[19], (ImageView) bindings[2], (FrameLayout) bindings[17], (LinearLayout) bindings[38], (Button) bindings[13], (Banner) bindings[39], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[33], (LinearLayout) bindings[32], (TextView) bindings[21], (FrameLayout) bindings[25], (TextView) bindings[18], (LinearLayout) bindings[29], (TextView) bindings[45], (ServiceTimeBinding) bindings[31], (LinearLayout) bindings[27], (ServiceTimeBinding) bindings[30], (RippleButton) bindings[28], (StrokeTextView) bindings[43], (StrokeTextView) bindings[42], (Button) bindings[11], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[5], (Button) bindings[9], (TextView) bindings[10], (SwipeRefreshLayout) bindings[36], (TextView) bindings[1], (View) bindings[34], (Button) bindings[15]);
        // This value does not survive: invalidateAll at the end of the constructor overwrites the
        // flags with exactly 0x80000.
        this.mDirtyFlags = -1L;
        // These views have no field in the base binding; they are only type-checked.
        ConstraintLayout tabsLayout = (ConstraintLayout) bindings[35];
        NestedScrollView landingContent = (NestedScrollView) bindings[37];
        TextView activeTitle = (TextView) bindings[40];
        LinearLayout restButtonBox = (LinearLayout) bindings[44];
        // Each mapped view's tag is reset to null now that a field holds the view; the same is
        // done for every tagged view below.
        this.relativeLayout.setTag(null);
        this.bottomSheetContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.bannerContainer.setTag(null);
        this.primaryButton.setTag(null);
        this.mboundView8.setTag(null);
        this.mboundView9.setTag(null);
        this.recyclerOther.setTag(null);
        this.iconImage.setTag(null);
        this.frameLayout1.setTag(null);
        this.secondaryButton.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.frameLayout3.setTag(null);
        this.label5.setTag(null);
        this.linearLayout4.setTag(null);
        // Link the included bindings back to this one.
        ViewDataBinding lowerBinding = this.serviceTimeBinding;
        // The field comes from the super constructor, hence the check; setContainedBinding makes
        // this binding the container of the included one.
        if (lowerBinding != null) {
            setContainedBinding(lowerBinding);
        }
        this.iconContainer.setTag(null);
        ViewDataBinding upperBinding = this.serviceTimeBinding1;
        if (upperBinding != null) {
            setContainedBinding(upperBinding);
        }
        this.rippleButton.setTag(null);
        ((LinearLayout) bindings[26]).setTag(null);
        ImageView imageView = (ImageView) bindings[8];
        this.ivBack = imageView;
        imageView.setTag(null);
        this.tertiaryButton.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.closeButton.setTag(null);
        this.label11.setTag(null);
        this.label9.setTag(null);
        this.helpButton.setTag(null);
        // Stores this binding in the root view's tag, so the binding can later be looked up from
        // the root.
        setRootTag(view);
        // Must run last, after every field is set: it marks all groups dirty, invalidates both
        // included bindings and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Runs in two stages. The first reads each dirty group's observable from the view model and
     * records the branch it took as a high bit in dirtyFlags; the second combines those bits into
     * the visibilities that depend on more than one source. Each view is written only under the
     * same mask as the value it shows, so defaults assigned to clean groups never reach a view.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock: a change that arrives during this pass sets a fresh bit
        // for the next pass instead of being wiped when the flags are cleared.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every group in this pass works on the same view model instance.
        DriverStatusViewModel viewModel = this.viewModel;
        NavigationClickListener clickHandler5;
        String countText;
        Drawable serviceBackground;
        boolean inService;
        int recyclerItemsNotNull;
        List recyclerItems;
        int recyclerItemsNull;
        int panelItemsNotNull;
        List panelItems;
        int serviceButtonVisibility;
        String footerText;
        String labelText;
        Boolean showServiceButtonValue;
        int tipVisibility;
        String infoText;
        int countVisibility;
        String serviceText;
        NavigationClickListener clickHandler3;
        NavigationClickListener clickHandler1;
        NavigationClickListener clickHandler6;
        NavigationClickListener clickHandler2;
        String subtitleText;
        boolean showServiceButton;
        String detailText;
        String headerText;
        NavigationClickListener clickHandler7;
        int actionButtonVisibility;
        LiveData showServiceButtonData;
        int noticeVisibility;
        LiveData panelItemsData;
        NavigationClickListener clickHandler4;
        NavigationClickListener clickHandler0;
        // 0xfffaf is bits 0 to 19 without 0x10 and 0x40, the included bindings' bits; a pass
        // caused only by an included binding skips straight to the defaults in the else branch.
        if ((0xfffafL & dirtyFlags) != 0L) {
            // Each group mask is its own observable bit plus 0xc0000, so a full invalidation
            // recomputes every group. Example: a new vehicle number sets bit 0 (value 1), 1 &
            // 0xc0001 is non-zero, and label1 receives the new text.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                MutableStateFlow headerTextFlow;
                if (viewModel != null) {
                    headerTextFlow = viewModel.getVehicleNumber();
                } else {
                    headerTextFlow = null;
                }
                // Registers the flow under local id 0, so a new value calls onFieldChange(0, ...);
                // with a null flow the earlier registration for id 0 is dropped.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, headerTextFlow);
                if (headerTextFlow != null) {
                    // With a null view model or flow the text becomes null, which empties label1
                    // rather than keeping the old text.
                    headerText = (String) headerTextFlow.getValue();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }
            // Saved so the visibility below and the later rippleButton write are decided by the
            // same bits.
            long serviceButtonDirty = dirtyFlags & 0xc0002L;
            if (serviceButtonDirty != 0L) {
                if (viewModel != null) {
                    showServiceButtonData = viewModel.getBusinessEnabled();
                } else {
                    showServiceButtonData = null;
                }
                // Local id 1, which onFieldChange maps to bit 0x2.
                updateLiveDataRegistration(1, showServiceButtonData);
                if (showServiceButtonData != null) {
                    showServiceButtonValue = (Boolean) showServiceButtonData.getValue();
                } else {
                    showServiceButtonValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing value hides rippleButton
                // (8).
                showServiceButton = ViewDataBinding.safeUnbox(showServiceButtonValue);
                if (serviceButtonDirty != 0L) {
                    if (showServiceButton) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (showServiceButton) {
                    serviceButtonVisibility = 0;
                } else {
                    serviceButtonVisibility = 8;
                }
            } else {
                // Clean group: serviceButtonVisibility is not written, because rippleButton's
                // write uses the same mask. showServiceButton=false can still reach the
                // linearLayout4 step when only bit 0x80 is dirty, which the second-stage re-read
                // handles.
                showServiceButtonData = null;
                serviceButtonVisibility = 0;
                showServiceButtonValue = null;
                showServiceButton = false;
            }
            // Listeners are built only with a live view model; otherwise all eight stay null and
            // the 0xc0000 write block below clears the views' click listeners. Example: a null
            // view model with bit 0x80000 set gives a null listener on every clickable view.
            if ((dirtyFlags & 0xc0000L) != 0L && viewModel != null) {
                // Reusing the cached object keeps the same listener instance on the views across
                // passes; only its viewModel is refreshed.
                clickHandler3 = this.mClickHandler3;
                if (clickHandler3 == null) {
                    clickHandler3 = new NavigationClickListener(7);
                    this.mClickHandler3 = clickHandler3;
                }
                clickHandler3.viewModel = viewModel;
                clickHandler4 = this.mClickHandler4;
                if (clickHandler4 == null) {
                    clickHandler4 = new NavigationClickListener(0);
                    this.mClickHandler4 = clickHandler4;
                }
                clickHandler4.viewModel = viewModel;
                clickHandler5 = this.mClickHandler5;
                if (clickHandler5 == null) {
                    clickHandler5 = new NavigationClickListener(1);
                    this.mClickHandler5 = clickHandler5;
                }
                clickHandler5.viewModel = viewModel;
                clickHandler6 = this.mClickHandler6;
                if (clickHandler6 == null) {
                    clickHandler6 = new NavigationClickListener(2);
                    this.mClickHandler6 = clickHandler6;
                }
                clickHandler6.viewModel = viewModel;
                clickHandler7 = this.mClickHandler7;
                if (clickHandler7 == null) {
                    clickHandler7 = new NavigationClickListener(3);
                    this.mClickHandler7 = clickHandler7;
                }
                clickHandler7.viewModel = viewModel;
                clickHandler0 = this.mClickHandler0;
                if (clickHandler0 == null) {
                    clickHandler0 = new NavigationClickListener(4);
                    this.mClickHandler0 = clickHandler0;
                }
                clickHandler0.viewModel = viewModel;
                clickHandler1 = this.mClickHandler1;
                if (clickHandler1 == null) {
                    clickHandler1 = new NavigationClickListener(5);
                    this.mClickHandler1 = clickHandler1;
                }
                clickHandler1.viewModel = viewModel;
                clickHandler2 = this.mClickHandler2;
                if (clickHandler2 == null) {
                    clickHandler2 = new NavigationClickListener(6);
                    this.mClickHandler2 = clickHandler2;
                }
                clickHandler2.viewModel = viewModel;
            } else {
                clickHandler4 = null;
                clickHandler2 = null;
                clickHandler3 = null;
                clickHandler5 = null;
                clickHandler6 = null;
                clickHandler7 = null;
                clickHandler0 = null;
                clickHandler1 = null;
            }
            // Local id 2, bit 0x4; the text goes to label2.
            if ((dirtyFlags & 0xc0004L) != 0L) {
                LiveData infoTextData;
                if (viewModel != null) {
                    infoTextData = viewModel.getFlowAmountText();
                } else {
                    infoTextData = null;
                }
                updateLiveDataRegistration(2, infoTextData);
                if (infoTextData != null) {
                    infoText = (String) infoTextData.getValue();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }
            // countDirty also gates label6's text and visibility writes further down.
            long countDirty = dirtyFlags & 0xc0008L;
            if (countDirty != 0L) {
                LiveData countTextData;
                if (viewModel != null) {
                    countTextData = viewModel.getDispatchedCount();
                } else {
                    countTextData = null;
                }
                // Local id 3, bit 0x8.
                updateLiveDataRegistration(3, countTextData);
                if (countTextData != null) {
                    countText = (String) countTextData.getValue();
                } else {
                    countText = null;
                }
                // Only the exact string "0" hides label6. null, "", "00" and " 0" all leave it
                // VISIBLE (0).
                boolean isZero;
                if (countText != null) {
                    isZero = countText.equals("0");
                } else {
                    isZero = false;
                }
                if (countDirty != 0L) {
                    dirtyFlags |= isZero ? 2147483648L : 1073741824L;
                }
                if (isZero) {
                    countVisibility = 8;
                } else {
                    countVisibility = 0;
                }
            } else {
                countText = null;
                countVisibility = 0;
            }
            // Only the button background depends on this group; the button text and
            // linearLayout4's visibility use the separate id-7 registration below.
            long backgroundDirty = dirtyFlags & 0xc0020L;
            if (backgroundDirty != 0L) {
                LiveData inServiceData;
                if (viewModel != null) {
                    inServiceData = viewModel.getFaceVerifyEnabled();
                } else {
                    inServiceData = null;
                }
                // viewModel.inService is registered twice: under id 5 (bit 0x20) for the
                // background and under id 7 (bit 0x80) for the text and linearLayout4. Each
                // group is marked by its own bit, so keep both ids if either group moves.
                updateLiveDataRegistration(5, inServiceData);
                boolean inServiceForBackground = ViewDataBinding.safeUnbox(inServiceData != null ? (Boolean) inServiceData.getValue() : null);
                if (backgroundDirty != 0L) {
                    dirtyFlags |= inServiceForBackground ? 34359738368L : 17179869184L;
                }
                Context context;
                int backgroundRes;
                // true picks bg_btn_login; false or a null value picks
                // bg_next_click_gray_corners_24, both loaded through rippleButton's context.
                if (inServiceForBackground) {
                    context = this.rippleButton.getContext();
                    backgroundRes = R.drawable.bg_btn_login;
                } else {
                    context = this.rippleButton.getContext();
                    backgroundRes = R.drawable.bg_next_click_gray_corners_24;
                }
                serviceBackground = AppCompatResources.getDrawable(context, backgroundRes);
            } else {
                serviceBackground = null;
            }
            // Mask 0xc0082 also holds bit 0x2, so a change of showServiceButton re-reads inService
            // as well: linearLayout4 needs both values.
            if ((dirtyFlags & 0xc0082L) != 0L) {
                LiveData inServiceData;
                if (viewModel != null) {
                    inServiceData = viewModel.getFaceVerifyEnabled();
                } else {
                    inServiceData = null;
                }
                // Local id 7, bit 0x80.
                updateLiveDataRegistration(7, inServiceData);
                inService = ViewDataBinding.safeUnbox(inServiceData != null ? (Boolean) inServiceData.getValue() : null);
                if ((dirtyFlags & 0xc0080L) != 0L) {
                    dirtyFlags |= inService ? 8589934592L : 4294967296L;
                }
                // Setting 0x80000000000 when inService is true triggers the showServiceButton
                // re-read in the second stage.
                if ((dirtyFlags & 0xc0082L) != 0L) {
                    if (inService) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // The text is chosen only when bit 0x80 or a base bit is set; if only bit 0x2 led
                // here, serviceText stays null and the rippleButton text write, gated by 0xc0080,
                // is skipped.
                if ((dirtyFlags & 0xc0080L) != 0L) {
                    if (inService) {
                        serviceText = this.rippleButton.getResources().getString(StringRes.main_service_in_service);
                    } else {
                        serviceText = this.rippleButton.getResources().getString(StringRes.main_service_start_service);
                    }
                } else {
                    serviceText = null;
                }
            } else {
                serviceText = null;
                inService = false;
            }
            // Local id 8, bit 0x100; the text goes to label7.
            if ((dirtyFlags & 0xc0100L) != 0L) {
                LiveData detailTextData;
                if (viewModel != null) {
                    detailTextData = viewModel.getCompleteOrderCount();
                } else {
                    detailTextData = null;
                }
                updateLiveDataRegistration(8, detailTextData);
                if (detailTextData != null) {
                    detailText = (String) detailTextData.getValue();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }
            // Local id 9, bit 0x200; drives label11's visibility.
            long tipDirty = dirtyFlags & 0xc0200L;
            if (tipDirty != 0L) {
                MutableStateFlow showTipFlow;
                if (viewModel != null) {
                    showTipFlow = viewModel.getStatusChangeFlow();
                } else {
                    showTipFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, showTipFlow);
                boolean showTip = ViewDataBinding.safeUnbox(showTipFlow != null ? (Boolean) showTipFlow.getValue() : null);
                if (tipDirty != 0L) {
                    dirtyFlags |= showTip ? 36028797018963968L : 18014398509481984L;
                }
                // Null or false hides label11 (8); only true shows it (0).
                if (!showTip) {
                    tipVisibility = 8;
                } else {
                    tipVisibility = 0;
                }
            } else {
                tipVisibility = 0;
            }
            // Local id 10, bit 0x400; the text goes to label9.
            if ((dirtyFlags & 0xc0400L) != 0L) {
                MutableStateFlow footerTextFlow;
                if (viewModel != null) {
                    footerTextFlow = viewModel.getAppLabelState();
                } else {
                    footerTextFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, footerTextFlow);
                if (footerTextFlow != null) {
                    footerText = (String) footerTextFlow.getValue();
                } else {
                    footerText = null;
                }
            } else {
                footerText = null;
            }
            // Local id 11, bit 0x800; this text goes to the bottomSheetContainer view, not to the
            // subtitleText view.
            if ((dirtyFlags & 0xc0800L) != 0L) {
                LiveData subtitleTextData;
                if (viewModel != null) {
                    subtitleTextData = viewModel.getTotalAmount();
                } else {
                    subtitleTextData = null;
                }
                updateLiveDataRegistration(11, subtitleTextData);
                if (subtitleTextData != null) {
                    subtitleText = (String) subtitleTextData.getValue();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            // Local id 12, bit 0x1000; drives mboundView8's visibility, which is GONE (8) unless
            // the flow holds true.
            long noticeDirty = dirtyFlags & 0xc1000L;
            if (noticeDirty != 0L) {
                MutableStateFlow showNoticeFlow;
                if (viewModel != null) {
                    showNoticeFlow = viewModel.getLoadFailed();
                } else {
                    showNoticeFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, showNoticeFlow);
                boolean showNotice = ViewDataBinding.safeUnbox(showNoticeFlow != null ? (Boolean) showNoticeFlow.getValue() : null);
                if (noticeDirty != 0L) {
                    dirtyFlags |= showNotice ? 2097152L : 1048576L;
                }
                if (!showNotice) {
                    noticeVisibility = 8;
                } else {
                    noticeVisibility = 0;
                }
            } else {
                noticeVisibility = 0;
            }
            // 0xda000 is bits 0x2000, 0x8000 and 0x10000 plus the base bits: the order list is
            // read when it, the invitation detail or the activity list changes, because
            // frameLayout1's visibility combines all three.
            if ((dirtyFlags & 0xda000L) != 0L) {
                MutableStateFlow recyclerItemsFlow;
                if (viewModel != null) {
                    recyclerItemsFlow = viewModel.getOrdersFlow();
                } else {
                    recyclerItemsFlow = null;
                }
                // Local id 13, bit 0x2000.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, recyclerItemsFlow);
                if (recyclerItemsFlow != null) {
                    recyclerItems = (List) recyclerItemsFlow.getValue();
                } else {
                    recyclerItems = null;
                }
                // Only the recycler's own mask, 0xc2000, needs the not-null result; it sets
                // 0x2000000000, which lets the second stage take the list size.
                long recyclerFlagDirty = dirtyFlags & 0xc2000L;
                if (recyclerFlagDirty != 0L) {
                    if (recyclerItems != null) {
                        recyclerItemsNotNull = 1;
                    } else {
                        recyclerItemsNotNull = 0;
                    }
                    if (recyclerFlagDirty != 0L) {
                        if (recyclerItemsNotNull != 0) {
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                } else {
                    recyclerItemsNotNull = 0;
                }
                // Tested on every 0xda000 pass: 0x10000000000 (not null) lets the second stage
                // check for an empty list, and a null list later counts as empty.
                if (recyclerItems == null) {
                    recyclerItemsNull = 1;
                } else {
                    recyclerItemsNull = 0;
                }
                if ((dirtyFlags & 0xda000L) != 0L) {
                    if (recyclerItemsNull != 0) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
            } else {
                recyclerItems = null;
                recyclerItemsNull = 0;
                recyclerItemsNotNull = 0;
            }
            // Local id 14, bit 0x4000; this text goes to the subtitleText view.
            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData labelTextData;
                if (viewModel != null) {
                    labelTextData = viewModel.getStatistics();
                } else {
                    labelTextData = null;
                }
                updateLiveDataRegistration(14, labelTextData);
                if (labelTextData != null) {
                    labelText = (String) labelTextData.getValue();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }
            // Local id 16, bit 0x10000; id 15 belongs to the invitation detail, which is
            // registered only in the second stage.
            long panelDirty = dirtyFlags & 0xd0000L;
            if (panelDirty != 0L) {
                if (viewModel != null) {
                    panelItemsData = viewModel.getActivityList();
                } else {
                    panelItemsData = null;
                }
                updateLiveDataRegistration(16, panelItemsData);
                if (panelItemsData != null) {
                    panelItems = (List) panelItemsData.getValue();
                } else {
                    panelItems = null;
                }
                if (panelItems != null) {
                    panelItemsNotNull = 1;
                } else {
                    panelItemsNotNull = 0;
                }
                // 0x800000000000 marks a non-null activity list, so the second stage takes its
                // size.
                if (panelDirty != 0L) {
                    if (panelItemsNotNull != 0) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
            } else {
                panelItemsData = null;
                panelItems = null;
                panelItemsNotNull = 0;
            }
            // Local id 17, bit 0x20000; a null or false value hides secondaryButton.
            long actionDirty = dirtyFlags & 0xe0000L;
            if (actionDirty != 0L) {
                MutableStateFlow showActionButtonFlow;
                if (viewModel != null) {
                    showActionButtonFlow = viewModel.getShowHotMap();
                } else {
                    showActionButtonFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, showActionButtonFlow);
                boolean showActionButton = ViewDataBinding.safeUnbox(showActionButtonFlow != null ? (Boolean) showActionButtonFlow.getValue() : null);
                if (actionDirty != 0L) {
                    dirtyFlags |= showActionButton ? 549755813888L : 274877906944L;
                }
                actionButtonVisibility = showActionButton ? 0 : 8;
            } else {
                actionButtonVisibility = 0;
            }
        } else {
            // Reached when only bits 0x10 or 0x40 are set: none of this binding's own views is
            // written afterwards, only the included bindings run at the end.
            clickHandler3 = null;
            noticeVisibility = 0;
            labelText = null;
            subtitleText = null;
            actionButtonVisibility = 0;
            clickHandler0 = null;
            clickHandler7 = null;
            clickHandler5 = null;
            clickHandler2 = null;
            clickHandler4 = null;
            clickHandler1 = null;
            clickHandler6 = null;
            panelItemsData = null;
            footerText = null;
            tipVisibility = 0;
            detailText = null;
            countVisibility = 0;
            showServiceButtonData = null;
            countText = null;
            serviceText = null;
            serviceBackground = null;
            infoText = null;
            headerText = null;
            showServiceButtonValue = null;
            showServiceButton = false;
            inService = false;
            recyclerItemsNotNull = 0;
            recyclerItems = null;
            recyclerItemsNull = 0;
            panelItemsNotNull = 0;
            panelItems = null;
            serviceButtonVisibility = 0;
        }
        int recyclerItemsNotEmpty;
        int recyclerItemsEmpty;
        // Second stage: the high bits recorded above decide which sizes to take. Example: an
        // order-list change to [] sets 0x2000000000 and 0x10000000000, size 0 then gives
        // recyclerItemsNotEmpty 0 and recyclerItemsEmpty 1.
        if ((dirtyFlags & 0x12000000000L) != 0L) {
            int recyclerItemsSize;
            if (recyclerItems != null) {
                recyclerItemsSize = recyclerItems.size();
            } else {
                recyclerItemsSize = 0;
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                if (recyclerItemsSize > 0) {
                    recyclerItemsNotEmpty = 1;
                } else {
                    recyclerItemsNotEmpty = 0;
                }
            } else {
                recyclerItemsNotEmpty = 0;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L && recyclerItemsSize == 0) {
                recyclerItemsEmpty = 1;
            } else {
                recyclerItemsEmpty = 0;
            }
        } else {
            recyclerItemsEmpty = 0;
            recyclerItemsNotEmpty = 0;
        }
        int panelItemsSize;
        int panelItemsNotEmpty;
        if ((dirtyFlags & 0x880000000000L) != 0L) {
            // showServiceButton is read again only when inService is true (0x80000000000). If only
            // inService changed (0x80 set without 0x2), the first stage left showServiceButton
            // false. The linearLayout4 visibility below needs the real value.
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                if (viewModel != null) {
                    showServiceButtonData = viewModel.getBusinessEnabled();
                }
                updateLiveDataRegistration(1, showServiceButtonData);
                // Falls back to the first-stage Boolean when the LiveData is null; a null value
                // unboxes to false.
                showServiceButton = ViewDataBinding.safeUnbox(showServiceButtonData != null ? (Boolean) showServiceButtonData.getValue() : showServiceButtonValue);
                if ((dirtyFlags & 0xc0002L) != 0L) {
                    if (showServiceButton) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // Re-reads the activity list only when the first stage found it non-null, so
            // panelItemsSize counts a real list.
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                if (viewModel != null) {
                    panelItemsData = viewModel.getActivityList();
                }
                updateLiveDataRegistration(16, panelItemsData);
                if (panelItemsData != null) {
                    panelItems = (List) panelItemsData.getValue();
                }
                if (panelItems != null) {
                    panelItemsSize = panelItems.size();
                } else {
                    panelItemsSize = 0;
                }
                panelItemsNotEmpty = panelItemsSize > 0 ? 1 : 0;
            } else {
                panelItemsSize = 0;
                panelItemsNotEmpty = 0;
            }
        } else {
            panelItemsSize = 0;
            panelItemsNotEmpty = 0;
        }
        // recyclerOther and label5 show only for a non-null, non-empty order list. Examples: null
        // gives 8, [] gives 8, one order gives 0.
        long recyclerVisibilityDirty = dirtyFlags & 0xc2000L;
        int recyclerVisibility;
        if (recyclerVisibilityDirty != 0L) {
            if (recyclerItemsNotNull == 0) {
                recyclerItemsNotEmpty = 0;
            }
            if (recyclerVisibilityDirty != 0L) {
                dirtyFlags |= recyclerItemsNotEmpty != 0 ? 35184372088832L : 17592186044416L;
            }
            recyclerVisibility = recyclerItemsNotEmpty != 0 ? 0 : 8;
        } else {
            recyclerVisibility = 0;
        }
        // Marks 0x800000 when the order list is null or empty; only then is the activity list
        // checked for frameLayout1.
        long recyclerEmptyDirty = dirtyFlags & 0xda000L;
        if (recyclerEmptyDirty != 0L) {
            if (recyclerItemsNull != 0) {
                recyclerItemsEmpty = 1;
            }
            if (recyclerEmptyDirty != 0L) {
                if (recyclerItemsEmpty != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            recyclerItemsEmpty = 0;
        }
        long inServiceLayoutDirty = dirtyFlags & 0xc0082L;
        int inServiceLayoutVisibility;
        // linearLayout4 is VISIBLE (0) only when inService and showServiceButton are both true.
        // A false or null inService forces GONE (8) even when the button flag is true. Example:
        // inService=true with showServiceButton=null gives 8.
        if (inServiceLayoutDirty != 0L) {
            if (!inService) {
                showServiceButton = false;
            }
            if (inServiceLayoutDirty != 0L) {
                dirtyFlags |= showServiceButton ? 33554432L : 16777216L;
            }
            inServiceLayoutVisibility = showServiceButton ? 0 : 8;
        } else {
            inServiceLayoutVisibility = 0;
        }
        // relativeLayout and bannerContainer share this value: VISIBLE (0) only for a non-null
        // activity list with at least one entry. Example: two entries give 0, null gives 8.
        long panelVisibilityDirty = dirtyFlags & 0xd0000L;
        int panelVisibility;
        if (panelVisibilityDirty != 0L) {
            if (panelItemsNotNull == 0) {
                panelItemsNotEmpty = 0;
            }
            if (panelVisibilityDirty != 0L) {
                dirtyFlags |= panelItemsNotEmpty != 0 ? 562949953421312L : 281474976710656L;
            }
            panelVisibility = panelItemsNotEmpty != 0 ? 0 : 8;
        } else {
            panelVisibility = 0;
        }
        // Runs only after a null or empty order list; reads the activity list again and records
        // null as 0x8000000000000 or non-null as 0x4000000000000.
        long panelNullDirty = dirtyFlags & 0x800000L;
        int panelItemsNull;
        if (panelNullDirty != 0L) {
            if (viewModel != null) {
                panelItemsData = viewModel.getActivityList();
            }
            updateLiveDataRegistration(16, panelItemsData);
            if (panelItemsData != null) {
                panelItems = (List) panelItemsData.getValue();
            }
            if (panelItems == null) {
                panelItemsNull = 1;
            } else {
                panelItemsNull = 0;
            }
            if (panelNullDirty != 0L) {
                if (panelItemsNull != 0) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            panelItemsNull = 0;
        }
        int listsEmpty;
        // A non-null activity list counts as empty at size 0.
        if ((dirtyFlags & 0x4000000000000L) != 0L && (panelItems != null ? panelItems.size() : panelItemsSize) == 0) {
            listsEmpty = 1;
        } else {
            listsEmpty = 0;
        }
        // A null activity list also counts as empty, but only in passes where the order list was
        // null or empty; otherwise listsEmpty is forced to 0.
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (panelItemsNull != 0) {
                listsEmpty = 1;
            }
        } else {
            listsEmpty = 0;
        }
        long listsEmptyDirty = dirtyFlags & 0xda000L;
        if (listsEmptyDirty != 0L) {
            // Both lists must be empty: an order list with items clears listsEmpty even when the
            // activity list is empty. The result bit 0x20000000 gates the invitation check.
            if (recyclerItemsEmpty == 0) {
                listsEmpty = 0;
            }
            if (listsEmptyDirty != 0L) {
                if (listsEmpty != 0) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            listsEmpty = 0;
        }
        int invitationMissing;
        // The invitation detail is read and registered under id 15 only when both lists are empty.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            MutableStateFlow invitationDetailFlow;
            if (viewModel != null) {
                invitationDetailFlow = viewModel.getInvitationDetail();
            } else {
                invitationDetailFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 15, invitationDetailFlow);
            // invitationMissing is 1 for a null flow as well as for a null value.
            if ((invitationDetailFlow != null ? (InvitationActivityDetailBean.DataBean) invitationDetailFlow.getValue() : null) == null) {
                invitationMissing = 1;
            } else {
                invitationMissing = 0;
            }
        } else {
            invitationMissing = 0;
        }
        long emptyViewDirty = dirtyFlags & 0xda000L;
        int emptyVisibility;
        // frameLayout1 is VISIBLE only when three things hold: the recycler list is null or empty,
        // the panel list is null or empty, and invitationDetail holds null. Example: recycler [],
        // panel null, invitation null gives 0. A recycler list with one item gives 8.
        if (emptyViewDirty != 0L) {
            if (listsEmpty == 0) {
                invitationMissing = 0;
            }
            if (emptyViewDirty != 0L) {
                dirtyFlags |= invitationMissing != 0 ? 9007199254740992L : 4503599627370496L;
            }
            emptyVisibility = invitationMissing != 0 ? 0 : 8;
        } else {
            emptyVisibility = 0;
        }
        // View writes follow, each under the same mask its value was computed with.
        if ((dirtyFlags & 0xd0000L) != 0L) {
            this.relativeLayout.setVisibility(panelVisibility);
            this.bannerContainer.setVisibility(panelVisibility);
        }
        // bottomSheetContainer shows the getTotalAmount text; the subtitleText view, in the next
        // write, shows the getStatistics text.
        if ((dirtyFlags & 0xc0800L) != 0L) {
            TextViewBindingAdapter.setText(this.bottomSheetContainer, subtitleText);
        }
        if ((0xc4000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, labelText);
        }
        // Several views share one handler. clickHandler3 serves label2, label3, ivBack,
        // label7 and label8. clickHandler7 serves primaryButton and label4.
        // clickHandler6 serves tertiaryButton, label6 and label11. The included bindings receive the
        // view model in this same group.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            this.primaryButton.setOnClickListener(clickHandler7);
            this.iconImage.setOnClickListener(clickHandler2);
            this.label1.setOnClickListener(clickHandler1);
            this.label2.setOnClickListener(clickHandler3);
            this.label3.setOnClickListener(clickHandler3);
            this.label4.setOnClickListener(clickHandler7);
            this.frameLayout3.setOnClickListener(clickHandler5);
            // The included bindings receive the view model here and update their own views when
            // they run at the end of this method.
            this.serviceTimeBinding.setViewModel(viewModel);
            this.serviceTimeBinding1.setViewModel(viewModel);
            this.ivBack.setOnClickListener(clickHandler3);
            this.tertiaryButton.setOnClickListener(clickHandler6);
            this.label6.setOnClickListener(clickHandler6);
            this.label7.setOnClickListener(clickHandler3);
            this.label8.setOnClickListener(clickHandler3);
            this.closeButton.setOnClickListener(clickHandler0);
            this.label11.setOnClickListener(clickHandler6);
            this.helpButton.setOnClickListener(clickHandler4);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            this.mboundView8.setVisibility(noticeVisibility);
        }
        if ((dirtyFlags & 0xc2000L) != 0L) {
            this.recyclerOther.setVisibility(recyclerVisibility);
            this.label5.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0xda000L) != 0L) {
            // Also rewritten when only the invitation detail changed, since 0x8000 is part of
            // 0xda000.
            this.frameLayout1.setVisibility(emptyVisibility);
        }
        if ((0xe0000L & dirtyFlags) != 0L) {
            this.secondaryButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(this.label1, headerText);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            TextViewBindingAdapter.setText(this.label2, infoText);
        }
        if ((dirtyFlags & 0xc0082L) != 0L) {
            // Written under 0xc0082, so a change of either inService or showServiceButton updates
            // linearLayout4.
            this.linearLayout4.setVisibility(inServiceLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            this.rippleButton.setBackground(serviceBackground);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            TextViewBindingAdapter.setText(this.rippleButton, serviceText);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            this.rippleButton.setVisibility(serviceButtonVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            TextViewBindingAdapter.setText(this.label6, countText);
            this.label6.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            TextViewBindingAdapter.setText(this.label7, detailText);
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            this.label11.setVisibility(tipVisibility);
        }
        if ((dirtyFlags & 0xc0400L) != 0L) {
            TextViewBindingAdapter.setText(this.label9, footerText);
        }
        // Each included binding applies its own pending changes after this binding's writes,
        // including passes caused only by bits 0x10 or 0x40.
        executeBindingsOn(this.serviceTimeBinding1);
        executeBindingsOn(this.serviceTimeBinding);
    }

    /**
     * True when this binding or either included binding has work; the lock covers only this
     * binding's flags, and the included bindings are asked outside it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.serviceTimeBinding1.hasPendingBindings()) {
            return true;
        }
        if (this.serviceTimeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with 0x80000 rather than ORing it in; every first-stage mask holds that
     * bit, so the next pass recomputes and rewrites every value. Both included bindings are
     * invalidated too, then requestRebind schedules the pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 524288L;
        }
        this.serviceTimeBinding1.invalidateAll();
        this.serviceTimeBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Called when a registered observable changes: localFieldId n sets bit 1 << n, e.g. id 13 sets
     * 0x2000. Only fieldId 0, a change of the whole object, counts; any other fieldId or an
     * unknown localFieldId returns false, so no rebind is requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean bl = true;
        switch (localFieldId) {
            case 0: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 4: {
                // Ids 4 and 6 are the included ServiceTimeBinding objects; their bits 0x10 and
                // 0x40 lie outside the first-stage mask, so they only lead to the included
                // bindings running at the end of executeBindings.
                ServiceTimeBinding binding = (ServiceTimeBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 6: {
                ServiceTimeBinding binding = (ServiceTimeBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 9: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 10: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 11: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 12: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 13: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 14: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 15: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 16: {
                LiveData liveData = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            case 17: {
                MutableStateFlow flow = (MutableStateFlow) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20000L;
                    }
                } else {
                    bl = false;
                }
                return bl;
            }
            default:
                return false;
        }
    }

    /**
     * Forwards the owner to both included bindings, so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycle) {
        super.setLifecycleOwner(lifecycle);
        this.serviceTimeBinding1.setLifecycleOwner(lifecycle);
        this.serviceTimeBinding.setLifecycleOwner(lifecycle);
    }
}
