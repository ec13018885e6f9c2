/*
 * Binds a MainViewModel's LiveData and StateFlow values to the main driver screen's views: texts,
 * visibilities, a state button's background and label, and click listeners. Each observed source
 * owns one bit in mDirtyFlags. Its onChange handler sets that bit, and executeBindings takes and
 * clears the bits, recomputes only the values whose masks match, and then writes them to the
 * views. Bits 0x2000 (view model replaced) and 0x4000 (full invalidate) appear in every mask that
 * reads a source, so either one recomputes everything. Two included layout_service_time bindings
 * share the same view model and lifecycle owner, and they are rebound after this binding's own
 * views.
 */
package com.vellara.driver.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.vellara.driver.R;
import com.vellara.driver.bean.ActivityV2Bean;
import com.vellara.driver.bean.OrderData;
import com.vellara.driver.viewmodel.MainViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

/**
 * Keeps the two bound views that the base class does not hold, a cache of six click listeners, and
 * the pending-change bits that drive executeBindings.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Describes a layout of 35 binding slots in which slots 21 and 22 each host one include of
     * layout_service_time, with the included bindings placed in slots 25 and 26.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that mapBindings finds by resource id rather than by binding tag. They fill
     * slots 27 to 34, above every tagged or included slot, and no binding expression writes to
     * them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 35 here must match the slot count passed to mapBindings in the public constructor.
        // Adding a slot means raising both numbers.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(21, 
            new String[] {"layout_service_time"},
            new int[] {25},
            new int[] {R.layout.layout_service_time});
        sIncludes.setIncludes(22, 
            new String[] {"layout_service_time"},
            new int[] {26},
            new int[] {R.layout.layout_service_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_white, 27);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 28);
        sViewsWithIds.put(R.id.landing_content, 29);
        sViewsWithIds.put(R.id.fragment_container, 30);
        sViewsWithIds.put(R.id.main_active_title, 31);
        sViewsWithIds.put(R.id.activeRecyclerView, 32);
        sViewsWithIds.put(R.id.mainRestBtnBox, 33);
        sViewsWithIds.put(R.id.main_service_mode, 34);
    }
    // views
    @NonNull
    private final ImageView mboundView6;
    /**
     * mboundView6 receives the statistics click listener. mboundView21 is the container hosting
     * the include at slot 21. Both are kept here because the base class exposes no field for them.
     */
    @NonNull
    private final LinearLayout mboundView21;
    // listeners
    private OnClickListenerImpl mViewModelOnStatisticsClickAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null and is created on the first pass that has a view model.
     * Later passes re-point the same object through setValue, so the views keep one listener
     * instance across rebinds.
     */
    private OnClickListenerImpl1 mViewModelOnWalletClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnOrderClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnActClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnOrderHallClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnDriverIconClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and fills a 35-slot array, using sIncludes to
     * inflate the two service-time bindings and sViewsWithIds to place the id-only views.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 passed to super is the number of observed local fields, matching slots 0 to 12
     * handled in onFieldChange. Each cast picks a view out of the mapped array by its slot number.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.Button) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.vellara.driver.databinding.LayoutServiceTimeBinding) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (com.vellara.driver.databinding.LayoutServiceTimeBinding) bindings[25]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[28]
            , (android.widget.Button) bindings[12]
            );
        // The tag that let mapBindings place this view in its slot is reset to null now that the
        // view is held in a field.
        this.actContentView.setTag(null);
        this.actTotalDetail.setTag(null);
        this.actTotalPrice.setTag(null);
        this.actView.setTag(null);
        this.active.setTag(null);
        this.content.setTag(null);
        this.currentServiceOrders.setTag(null);
        this.driverIcon.setTag(null);
        this.emptyOrderLayout.setTag(null);
        this.heatmap.setTag(null);
        this.income.setTag(null);
        this.incomeTips.setTag(null);
        this.mainActiveRight.setTag(null);
        this.mainRecentOrder.setTag(null);
        this.mainRestBtn.setTag(null);
        // Attaches the included binding to this one as its container. The same call is made for
        // the second include two lines below.
        setContainedBinding(this.mainServiceTime);
        this.mainServiceTimeBox.setTag(null);
        setContainedBinding(this.mainServiceTimeNormal);
        this.mainStateBtn.setTag(null);
        // Slot 21 is the include host from sIncludes. It is stored here rather than in the base
        // class.
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.myOrder.setTag(null);
        this.myOrderTips.setTag(null);
        this.orderCnt.setTag(null);
        this.orderCntTips.setTag(null);
        this.orderHall.setTag(null);
        this.wallet.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Schedules the first full bind. mViewModel is still null at this point, so that pass
        // shows defaults. The Boolean sources unbox to false, so the state button and heat map are
        // GONE, and the null tip text is not "0", so myOrderTips stays VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment replaces any pending bits with 0x4000 alone. Nothing is lost, because 0x4000
        // is part of every source mask in executeBindings and forces every value to be recomputed.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The included bindings are invalidated as well, so their views are recomputed in the same
        // rebind.
        mainServiceTimeNormal.invalidateAll();
        mainServiceTime.invalidateAll();
        // Only schedules executeBindings. Views change when the scheduled pass runs, not during
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts here, including 0x8 and 0x20, which come only from the included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainServiceTimeNormal.hasPendingBindings()) {
            return true;
        }
        if (mainServiceTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this binding accepts, and it is the same id that
        // setViewModel passes to notifyPropertyChanged. Any other id returns false and leaves the
        // state untouched.
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vellara.driver.viewmodel.MainViewModel ViewModel) {
        // The field is written before the bit is set, so the pass triggered by this change reads
        // the new model. Bit 0x2000 is in every source mask, so every LiveData is re-read and
        // re-registered against the new model, and every cached listener is re-pointed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding that variable id 2 changed, before the rebind is
        // requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is passed to both included bindings, so their observed values follow the
        // same lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        mainServiceTimeNormal.setLifecycleOwner(lifecycleOwner);
        mainServiceTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings, and slots 3 and 5 belong to the included
        // bindings. A true result makes the base class request a rebind, and an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsDriverRealTimeBusinessType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIncome((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMyOrderTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMainServiceTimeNormal((com.vellara.driver.databinding.LayoutServiceTimeBinding) object, fieldId);
            case 4 :
                return onChangeViewModelIsDriverWorkStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeMainServiceTime((com.vellara.driver.databinding.LayoutServiceTimeBinding) object, fieldId);
            case 6 :
                return onChangeViewModelIsDriverWorkStatus1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOrderCnt((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelActTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelOrderList((androidx.lifecycle.MutableLiveData<java.util.List<com.vellara.driver.bean.OrderData>>) object, fieldId);
            case 10 :
                return onChangeViewModelActMaximumTotalAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelActDataList((androidx.lifecycle.MutableLiveData<java.util.List<com.vellara.driver.bean.ActivityV2Bean>>) object, fieldId);
            case 12 :
                return onChangeViewModelShowHotMap((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. For fieldId 0, the whole-object change id, it ORs
     * its source's bit into mDirtyFlags under the lock and returns true; any other fieldId is
     * ignored. This one owns bit 0x1, the real-time business flag.
     */
    private boolean onChangeViewModelIsDriverRealTimeBusinessType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDriverRealTimeBusinessType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x2, which is read only when the income text is recomputed.
     */
    private boolean onChangeViewModelIncome(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelIncome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x4, which recomputes both the tip text and its visibility.
     */
    private boolean onChangeViewModelMyOrderTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyOrderTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x8. No mask in executeBindings tests this bit or 0x20, so they only keep
     * hasPendingBindings true until the next pass clears mDirtyFlags.
     */
    private boolean onChangeMainServiceTimeNormal(com.vellara.driver.databinding.LayoutServiceTimeBinding MainServiceTimeNormal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * isDriverWorkStatus is observed in two slots. Slot 4 sets bit 0x10, which drives the state
     * button's background, while slot 6 sets bit 0x40, which drives the button text and the rest
     * button.
     */
    private boolean onChangeViewModelIsDriverWorkStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDriverWorkStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainServiceTime(com.vellara.driver.databinding.LayoutServiceTimeBinding MainServiceTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x40. It is a second observer of the same work-status LiveData that slot 4 watches.
     */
    private boolean onChangeViewModelIsDriverWorkStatus1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDriverWorkStatus1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderCnt(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderCnt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x100, which feeds only the actTotalDetail text.
     */
    private boolean onChangeViewModelActTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x200. The order list feeds both the current-orders visibility and the empty-order
     * layout.
     */
    private boolean onChangeViewModelOrderList(androidx.lifecycle.MutableLiveData<java.util.List<com.vellara.driver.bean.OrderData>> ViewModelOrderList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActMaximumTotalAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActMaximumTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x800. The activity list feeds the activity views and also the empty-order layout.
     */
    private boolean onChangeViewModelActDataList(androidx.lifecycle.MutableLiveData<java.util.List<com.vellara.driver.bean.ActivityV2Bean>> ViewModelActDataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Owns bit 0x1000. This source is a StateFlow rather than a LiveData, but its handler reacts
     * the same way.
     */
    private boolean onChangeViewModelShowHotMap(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelShowHotMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. Changes that arrive while this pass
        // runs set fresh bits in mDirtyFlags and remain for the next pass instead of being wiped
        // out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. A setViewModel call made during this pass takes effect on the
        // next pass.
        MainViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelIsDriverRealTimeBusinessType = null;
        Boolean viewModelIsDriverRealTimeBusinessTypeGetValue = null;
        boolean viewModelIsDriverRealTimeBusinessTypeValue = false;
        int mainStateBtnVisibility = 0;
        OnClickListenerImpl viewModelOnStatisticsClickListener = null;
        OnClickListenerImpl1 viewModelOnWalletClickListener = null;
        OnClickListenerImpl2 viewModelOnOrderClickListener = null;
        OnClickListenerImpl3 viewModelOnActClickListener = null;
        OnClickListenerImpl4 viewModelOnOrderHallClickListener = null;
        OnClickListenerImpl5 viewModelOnDriverIconClickListener = null;
        String viewModelIncomeValue = null;
        String viewModelMyOrderTipsValue = null;
        int myOrderTipsVisibility = 0;
        Drawable mainStateBtnBackground = null;
        boolean viewModelIsDriverWorkStatusValue = false;
        String mainStateBtnText = null;
        String viewModelOrderCntValue = null;
        String viewModelActTotalAmountValue = null;
        List<OrderData> viewModelOrderListValue = null;
        boolean viewModelOrderListNotNull = false;
        boolean viewModelOrderListNull = false;
        String viewModelActMaximumTotalAmountValue = null;
        MutableLiveData<List<ActivityV2Bean>> viewModelActDataList = null;
        List<ActivityV2Bean> viewModelActDataListValue = null;
        boolean viewModelActDataListNotNull = false;
        int heatmapVisibility = 0;

        // 0x7fd7 is every source bit from 0x1 to 0x4000 except 0x8 and 0x20, the two
        // included-binding bits.
        if ((dirtyFlags & 0x7fd7L) != 0) {
            // 0x6001 means the real-time flag changed, the view model was replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    viewModelIsDriverRealTimeBusinessType = viewModel.isDriverRealTimeBusinessType();
                }
                // Moves the slot-0 observer onto this LiveData, or drops it when the model is
                // null. Later value changes then reach
                // onChangeViewModelIsDriverRealTimeBusinessType.
                updateLiveDataRegistration(0, viewModelIsDriverRealTimeBusinessType);
                if (viewModelIsDriverRealTimeBusinessType != null) {
                    viewModelIsDriverRealTimeBusinessTypeGetValue = viewModelIsDriverRealTimeBusinessType.getValue();
                }
                // safeUnbox turns a null Boolean into false. With no model or an unset value, the
                // state button is therefore hidden.
                viewModelIsDriverRealTimeBusinessTypeValue = ViewDataBinding.safeUnbox(viewModelIsDriverRealTimeBusinessTypeGetValue);
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModelIsDriverRealTimeBusinessTypeValue) {
                            // Bits from 0x8000 upward are branch flags. They are set only in the
                            // local dirtyFlags, never stored back to mDirtyFlags, and only steer
                            // later steps of this same pass.
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                mainStateBtnVisibility = ((viewModelIsDriverRealTimeBusinessTypeValue) ? (View.VISIBLE) : (View.GONE));
            }
            // Listeners are built only when a model exists. Otherwise all six locals stay null,
            // and the block that applies them detaches every click listener.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                // cached listeners are reused and bound to the current view model
                viewModelOnStatisticsClickListener = (((mViewModelOnStatisticsClickAndroidViewViewOnClickListener == null) ? (mViewModelOnStatisticsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnStatisticsClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnWalletClickListener = (((mViewModelOnWalletClickAndroidViewViewOnClickListener == null) ? (mViewModelOnWalletClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnWalletClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnOrderClickListener = (((mViewModelOnOrderClickAndroidViewViewOnClickListener == null) ? (mViewModelOnOrderClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnOrderClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnActClickListener = (((mViewModelOnActClickAndroidViewViewOnClickListener == null) ? (mViewModelOnActClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnActClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnOrderHallClickListener = (((mViewModelOnOrderHallClickAndroidViewViewOnClickListener == null) ? (mViewModelOnOrderHallClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnOrderHallClickAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnDriverIconClickListener = (((mViewModelOnDriverIconClickAndroidViewViewOnClickListener == null) ? (mViewModelOnDriverIconClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnDriverIconClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                MutableLiveData<String> viewModelIncome = null;
                if (viewModel != null) {
                    viewModelIncome = viewModel.getIncome();
                }
                updateLiveDataRegistration(1, viewModelIncome);
                if (viewModelIncome != null) {
                    viewModelIncomeValue = viewModelIncome.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                MutableLiveData<String> viewModelMyOrderTips = null;
                if (viewModel != null) {
                    viewModelMyOrderTips = viewModel.getMyOrderTips();
                }
                // The slot-2 observer follows whichever tip LiveData the current model returns.
                updateLiveDataRegistration(2, viewModelMyOrderTips);
                if (viewModelMyOrderTips != null) {
                    viewModelMyOrderTipsValue = viewModelMyOrderTips.getValue();
                }
                boolean viewModelMyOrderTipsIsZero = false;
                if (viewModelMyOrderTipsValue != null) {
                    // Only the exact string "0" hides the tip. A value of "3", an empty string, or
                    // null leaves it VISIBLE.
                    viewModelMyOrderTipsIsZero = viewModelMyOrderTipsValue.equals("0");
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    if (viewModelMyOrderTipsIsZero) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                myOrderTipsVisibility = ((viewModelMyOrderTipsIsZero) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                MutableLiveData<Boolean> viewModelIsDriverWorkStatus = null;
                Boolean viewModelIsDriverWorkStatusGetValue = null;
                if (viewModel != null) {
                    viewModelIsDriverWorkStatus = viewModel.isDriverWorkStatus();
                }
                updateLiveDataRegistration(4, viewModelIsDriverWorkStatus);
                if (viewModelIsDriverWorkStatus != null) {
                    viewModelIsDriverWorkStatusGetValue = viewModelIsDriverWorkStatus.getValue();
                }
                // This background choice depends only on bit 0x10 and the two full-rebind bits.
                boolean viewModelIsDriverWorkStatusBackgroundValue = ViewDataBinding.safeUnbox(viewModelIsDriverWorkStatusGetValue);
                if ((dirtyFlags & 0x6010L) != 0) {
                    if (viewModelIsDriverWorkStatusBackgroundValue) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // Both drawables are resolved against the button's own context. A value of true
                // selects bg_btn_login, while false or null selects bg_next_click_gray_corners_24.
                mainStateBtnBackground = ((viewModelIsDriverWorkStatusBackgroundValue) ? (AppCompatResources.getDrawable(mainStateBtn.getContext(), R.drawable.bg_btn_login)) : (AppCompatResources.getDrawable(mainStateBtn.getContext(), R.drawable.bg_next_click_gray_corners_24)));
            }
            // Bit 0x1 is part of this mask because the rest button needs the work status and the
            // real-time flag together. A change to the real-time flag alone therefore re-reads the
            // work status here as well.
            if ((dirtyFlags & 0x6041L) != 0) {
                MutableLiveData<Boolean> viewModelIsDriverWorkStatus1 = null;
                Boolean viewModelIsDriverWorkStatus1GetValue = null;
                if (viewModel != null) {
                    viewModelIsDriverWorkStatus1 = viewModel.isDriverWorkStatus();
                }
                // This registers the same LiveData again, this time in slot 6, so one change sets
                // both 0x10 and 0x40.
                updateLiveDataRegistration(6, viewModelIsDriverWorkStatus1);
                if (viewModelIsDriverWorkStatus1 != null) {
                    viewModelIsDriverWorkStatus1GetValue = viewModelIsDriverWorkStatus1.getValue();
                }
                viewModelIsDriverWorkStatusValue = ViewDataBinding.safeUnbox(viewModelIsDriverWorkStatus1GetValue);
                // The button text depends only on the work status, so this mask leaves out 0x1.
                if ((dirtyFlags & 0x6040L) != 0) {
                    if (viewModelIsDriverWorkStatusValue) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x6041L) != 0) {
                    if (viewModelIsDriverWorkStatusValue) {
                            // Bit 0x1000000000 records a true work status. A later step uses it to
                            // decide whether the real-time flag still has to be read in this pass.
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        // A value of true shows main_service_in_service, while false or null shows
                        // main_service_start_service.
                        mainStateBtnText = ((viewModelIsDriverWorkStatusValue) ? (mainStateBtn.getResources().getString(R.string.main_service_in_service)) : (mainStateBtn.getResources().getString(R.string.main_service_start_service)));
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                MutableLiveData<String> viewModelOrderCnt = null;
                if (viewModel != null) {
                    viewModelOrderCnt = viewModel.getOrderCnt();
                }
                updateLiveDataRegistration(7, viewModelOrderCnt);
                if (viewModelOrderCnt != null) {
                    viewModelOrderCntValue = viewModelOrderCnt.getValue();
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                MutableLiveData<String> viewModelActTotalAmount = null;
                if (viewModel != null) {
                    viewModelActTotalAmount = viewModel.getActTotalAmount();
                }
                updateLiveDataRegistration(8, viewModelActTotalAmount);
                if (viewModelActTotalAmount != null) {
                    viewModelActTotalAmountValue = viewModelActTotalAmount.getValue();
                }
            }
            // 0x6a00 includes the activity-list bit 0x800 because the empty-order layout depends
            // on both lists. An activity change alone therefore also re-reads the order list, so
            // both halves of that test are current.
            if ((dirtyFlags & 0x6a00L) != 0) {
                MutableLiveData<List<OrderData>> viewModelOrderList = null;
                if (viewModel != null) {
                    viewModelOrderList = viewModel.getOrderList();
                }
                updateLiveDataRegistration(9, viewModelOrderList);
                if (viewModelOrderList != null) {
                    viewModelOrderListValue = viewModelOrderList.getValue();
                }
                // Non-null is needed only for the current-orders visibility, which uses mask
                // 0x6200.
                if ((dirtyFlags & 0x6200L) != 0) {
                    viewModelOrderListNotNull = (viewModelOrderListValue) != (null);
                    if ((dirtyFlags & 0x6200L) != 0) {
                        if (viewModelOrderListNotNull) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                }
                // Nullness is always computed in this block because the empty-order layout needs
                // it even when only the activity list changed.
                viewModelOrderListNull = (viewModelOrderListValue) == (null);
                if ((dirtyFlags & 0x6a00L) != 0) {
                    if (viewModelOrderListNull) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
            }
            // Feeds only the actTotalPrice text.
            if ((dirtyFlags & 0x6400L) != 0) {
                MutableLiveData<String> viewModelActMaximumTotalAmount = null;
                if (viewModel != null) {
                    viewModelActMaximumTotalAmount = viewModel.getActMaximumTotalAmount();
                }
                updateLiveDataRegistration(10, viewModelActMaximumTotalAmount);
                if (viewModelActMaximumTotalAmount != null) {
                    viewModelActMaximumTotalAmountValue = viewModelActMaximumTotalAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    viewModelActDataList = viewModel.getActDataList();
                }
                // The slot-11 registration is repeated in two later steps of this pass. Each
                // repeat registers the same LiveData that the current model returns.
                updateLiveDataRegistration(11, viewModelActDataList);
                if (viewModelActDataList != null) {
                    viewModelActDataListValue = viewModelActDataList.getValue();
                }
                // The activity list's nullness is recorded in a branch flag, and a later step
                // reads that flag to decide whether to count the list's items.
                viewModelActDataListNotNull = (viewModelActDataListValue) != (null);
                if ((dirtyFlags & 0x6800L) != 0) {
                    if (viewModelActDataListNotNull) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                MutableStateFlow<Boolean> viewModelShowHotMap = null;
                Boolean viewModelShowHotMapGetValue = null;
                if (viewModel != null) {
                    viewModelShowHotMap = viewModel.getShowHotMap();
                }
                // Slot 12 is tracked through ViewDataBindingKtx, which handles a StateFlow the way
                // updateLiveDataRegistration handles a LiveData.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, viewModelShowHotMap);
                if (viewModelShowHotMap != null) {
                    viewModelShowHotMapGetValue = viewModelShowHotMap.getValue();
                }
                boolean viewModelShowHotMapValue = ViewDataBinding.safeUnbox(viewModelShowHotMapGetValue);
                if ((dirtyFlags & 0x7000L) != 0) {
                    if (viewModelShowHotMapValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // The heat map shows only when the flow holds true. A null model or a null value
                // leaves it GONE.
                heatmapVisibility = ((viewModelShowHotMapValue) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // values below are only read when the conditions flagged above need them
        boolean viewModelOrderListHasItems = false;
        // These two values need the order list's size, which is taken only when an earlier branch
        // flag recorded that the list is non-null. A null list counts as size 0.
        boolean viewModelOrderListEmpty = false;
        if ((dirtyFlags & 0x240000000L) != 0) {
            int viewModelOrderListSize = 0;
            if (viewModelOrderListValue != null) {
                viewModelOrderListSize = viewModelOrderListValue.size();
            }
            // For example, with mask 0x6200 and a list of 2 orders, the non-null flag is set and
            // the size is 2, so hasItems becomes true.
            viewModelOrderListHasItems = (dirtyFlags & 0x40000000L) != 0 && viewModelOrderListSize > 0;
            // For example, an empty, non-null list sets 0x200000000 and has size 0, so this
            // becomes true. A null list never does.
            viewModelOrderListEmpty = (dirtyFlags & 0x200000000L) != 0 && viewModelOrderListSize == 0;
        }

        int viewModelActDataListSize = 0;
        boolean viewModelActDataListHasItems = false;
        // 0x11000000000 combines two flags: the activity list is non-null, and the work status is
        // true.
        if ((dirtyFlags & 0x11000000000L) != 0) {
            // When only bit 0x40 changed, the block for 0x6001 did not run and the real-time flag
            // is still false in this pass. Reading it here lets the rest-button test use its
            // actual value.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsDriverRealTimeBusinessType = viewModel.isDriverRealTimeBusinessType();
                }
                updateLiveDataRegistration(0, viewModelIsDriverRealTimeBusinessType);
                if (viewModelIsDriverRealTimeBusinessType != null) {
                    viewModelIsDriverRealTimeBusinessTypeGetValue = viewModelIsDriverRealTimeBusinessType.getValue();
                }
                viewModelIsDriverRealTimeBusinessTypeValue = ViewDataBinding.safeUnbox(viewModelIsDriverRealTimeBusinessTypeGetValue);
                if ((dirtyFlags & 0x6001L) != 0) {
                    if (viewModelIsDriverRealTimeBusinessTypeValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // The activity list is counted only when it was found to be non-null. Otherwise its
            // size stays 0.
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (viewModel != null) {
                    viewModelActDataList = viewModel.getActDataList();
                }
                updateLiveDataRegistration(11, viewModelActDataList);
                if (viewModelActDataList != null) {
                    viewModelActDataListValue = viewModelActDataList.getValue();
                }
                if (viewModelActDataListValue != null) {
                    viewModelActDataListSize = viewModelActDataListValue.size();
                }
                viewModelActDataListHasItems = viewModelActDataListSize > 0;
            }
        }

        int currentServiceOrdersVisibility = 0;
        if ((dirtyFlags & 0x6200L) != 0) {
            // For example, 3 orders show both the current-orders list and the mainRecentOrder
            // view, while a null or empty list hides both.
            boolean showCurrentServiceOrders = viewModelOrderListNotNull && viewModelOrderListHasItems;
            if ((dirtyFlags & 0x6200L) != 0) {
                if (showCurrentServiceOrders) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            currentServiceOrdersVisibility = ((showCurrentServiceOrders) ? (View.VISIBLE) : (View.GONE));
        }

        boolean orderListNullOrEmpty = false;
        if ((dirtyFlags & 0x6a00L) != 0) {
            // For example, a null list or an empty list gives true, and a list of 1 gives false. A
            // true result sets 0x10000, which unlocks the activity-list check below.
            orderListNullOrEmpty = viewModelOrderListNull || viewModelOrderListEmpty;
            if ((dirtyFlags & 0x6a00L) != 0) {
                if (orderListNullOrEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        int mainRestBtnVisibility = 0;
        if ((dirtyFlags & 0x6041L) != 0) {
            // For example, if the driver is working and the real-time flag is true, the rest
            // button is VISIBLE. If either value is false or null, it is GONE.
            boolean showMainRestBtn = viewModelIsDriverWorkStatusValue && viewModelIsDriverRealTimeBusinessTypeValue;
            if ((dirtyFlags & 0x6041L) != 0) {
                if (showMainRestBtn) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            mainRestBtnVisibility = ((showMainRestBtn) ? (View.VISIBLE) : (View.GONE));
        }

        int actVisibility = 0;
        if ((dirtyFlags & 0x6800L) != 0) {
            // The activity views show only for a non-null, non-empty activity list.
            boolean showAct = viewModelActDataListNotNull && viewModelActDataListHasItems;
            if ((dirtyFlags & 0x6800L) != 0) {
                if (showAct) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }
            actVisibility = ((showAct) ? (View.VISIBLE) : (View.GONE));
        }

        boolean viewModelActDataListNull = false;
        // The activity list's nullness is checked only when the order list is null or empty,
        // because only then can the empty-order layout appear.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                viewModelActDataList = viewModel.getActDataList();
            }
            updateLiveDataRegistration(11, viewModelActDataList);
            if (viewModelActDataList != null) {
                viewModelActDataListValue = viewModelActDataList.getValue();
            }
            viewModelActDataListNull = (viewModelActDataListValue) == (null);
            if ((dirtyFlags & 0x10000L) != 0) {
                if (viewModelActDataListNull) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
        }

        boolean actDataListNullOrEmpty = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            // A null activity list counts as empty.
            if (viewModelActDataListNull) {
                actDataListNullOrEmpty = true;
            }
            else if ((dirtyFlags & 0x80000000000L) != 0) {
                // Counts the list itself when it is present, and falls back to the size taken
                // earlier in this pass otherwise.
                actDataListNullOrEmpty = ((viewModelActDataListValue != null) ? viewModelActDataListValue.size() : viewModelActDataListSize) == 0;
            }
        }

        int emptyOrderLayoutVisibility = 0;
        if ((dirtyFlags & 0x6a00L) != 0) {
            // The empty-order layout shows only when both lists are null or empty. For example,
            // orders [] with a null activity list gives VISIBLE, while orders [] with one activity
            // gives GONE.
            boolean showEmptyOrderLayout = orderListNullOrEmpty && actDataListNullOrEmpty;
            if ((dirtyFlags & 0x6a00L) != 0) {
                if (showEmptyOrderLayout) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            emptyOrderLayoutVisibility = ((showEmptyOrderLayout) ? (View.VISIBLE) : (View.GONE));
        }

        // From here on, each view write is guarded by the same mask used to compute its value, so
        // views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0x6800L) != 0) {
            this.actContentView.setVisibility(actVisibility);
            this.actView.setVisibility(actVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // A null amount is passed to setText unchanged.
            TextViewBindingAdapter.setText(this.actTotalDetail, viewModelActTotalAmountValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.actTotalPrice, viewModelActMaximumTotalAmountValue);
        }
        // The click listeners and the included bindings' view model are set together. With a null
        // model, all listeners applied here are null.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.active.setOnClickListener(viewModelOnActClickListener);
            this.driverIcon.setOnClickListener(viewModelOnDriverIconClickListener);
            this.income.setOnClickListener(viewModelOnStatisticsClickListener);
            // One statistics listener is shared by income, incomeTips, mboundView6, orderCnt and
            // orderCntTips.
            this.incomeTips.setOnClickListener(viewModelOnStatisticsClickListener);
            this.mainActiveRight.setOnClickListener(viewModelOnActClickListener);
            // Both included bindings receive the same model, and that in turn triggers their own
            // pending rebinds.
            this.mainServiceTime.setViewModel(viewModel);
            this.mainServiceTimeNormal.setViewModel(viewModel);
            this.mboundView6.setOnClickListener(viewModelOnStatisticsClickListener);
            this.myOrder.setOnClickListener(viewModelOnOrderClickListener);
            this.myOrderTips.setOnClickListener(viewModelOnOrderClickListener);
            this.orderCnt.setOnClickListener(viewModelOnStatisticsClickListener);
            this.orderCntTips.setOnClickListener(viewModelOnStatisticsClickListener);
            this.orderHall.setOnClickListener(viewModelOnOrderHallClickListener);
            this.wallet.setOnClickListener(viewModelOnWalletClickListener);
        }
        // Both views share one computed visibility.
        if ((dirtyFlags & 0x6200L) != 0) {
            this.currentServiceOrders.setVisibility(currentServiceOrdersVisibility);
            this.mainRecentOrder.setVisibility(currentServiceOrdersVisibility);
        }
        if ((dirtyFlags & 0x6a00L) != 0) {
            this.emptyOrderLayout.setVisibility(emptyOrderLayoutVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.heatmap.setVisibility(heatmapVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.income, viewModelIncomeValue);
        }
        if ((dirtyFlags & 0x6041L) != 0) {
            this.mainRestBtn.setVisibility(mainRestBtnVisibility);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // The background adapter applies the drawable chosen from the work status.
            ViewBindingAdapter.setBackground(this.mainStateBtn, mainStateBtnBackground);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.mainStateBtn, mainStateBtnText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // Uses the visibility computed from the real-time flag, which is independent of the
            // text and background written above.
            this.mainStateBtn.setVisibility(mainStateBtnVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.myOrderTips, viewModelMyOrderTipsValue);
            // Text and visibility come from the same tip value, so they always change together.
            this.myOrderTips.setVisibility(myOrderTipsVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.orderCnt, viewModelOrderCntValue);
        }
        // The included bindings run after this binding's views are written, which includes the
        // view model just handed to them.
        executeBindingsOn(mainServiceTimeNormal);
        executeBindingsOn(mainServiceTime);
    }

    /**
     * setValue stores the model and returns this listener, or returns null for a null model, so a
     * view whose model is null gets no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            // executeBindings calls setValue only with a non-null model, so value is set whenever
            // this listener is attached. The clicked view is passed through unchanged.
            this.value.onStatisticsClick(view); 
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to the model's wallet handler. It is attached
     * only to the wallet view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            this.value.onWalletClick(view); 
        }
    }
    /**
     * Follows the same pattern for the order handler, and it is shared by myOrder and myOrderTips.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl2 setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            this.value.onOrderClick(view); 
        }
    }
    /**
     * Follows the same pattern for the activity handler, and it is shared by active and
     * mainActiveRight.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl3 setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            this.value.onActClick(view); 
        }
    }
    /**
     * Follows the same pattern for the order-hall handler. It is attached only to orderHall.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl4 setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            this.value.onOrderHallClick(view); 
        }
    }
    /**
     * Follows the same pattern for the driver-icon handler. It is attached only to driverIcon.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.MainViewModel value;
        public OnClickListenerImpl5 setValue(com.vellara.driver.viewmodel.MainViewModel value)
        {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) 
        {
            this.value.onDriverIconClick(view); 
        }
    }
}
