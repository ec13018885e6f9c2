/*
 * Binds an order-detail screen's views to an OrderDetailViewModel, where nine MutableLiveData
 * values drive text, visibility and one click listener. Each LiveData has an observer slot (0–8)
 * and a dirty bit (0x1 to 0x100). Bit 0x200 marks a new view model and 0x400 a full refresh.
 * setViewModel, invalidateAll and onFieldChange only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock, re-reads only the dirty values,
 * re-registers their observers and writes the affected views. The constructor maps the inflated
 * layout into a 23-slot array, clears the view tags and calls invalidateAll, so the first pass
 * writes every view.
 */
package com.vellara.driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;
import androidx.lifecycle.LiveData;

/**
 * State is only the mViewModel reference plus the mDirtyFlags bit set. Every view write happens
 * inside executeBindings, on the pass that requestRebind schedules, never directly in a setter.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression, each mapped to its slot (12–22) in the
        // array that mapBindings fills. Slots 0–11 hold the root and the views with expressions,
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.route_map, 13);
        sViewsWithIds.put(R.id.bottom_box, 14);
        sViewsWithIds.put(R.id.bg_one, 15);
        sViewsWithIds.put(R.id.bg_two, 16);
        sViewsWithIds.put(R.id.order_tips_icon, 17);
        sViewsWithIds.put(R.id.order_detail_layout, 18);
        sViewsWithIds.put(R.id.order_price_box, 19);
        sViewsWithIds.put(R.id.ll_order_id, 20);
        sViewsWithIds.put(R.id.order_id_tips, 21);
        sViewsWithIds.put(R.id.order_price_icon, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView8;
    /**
     * Cached listener kept across rebinds so executeBindings only repoints it at the current view
     * model instead of allocating a new one each pass.
     */
    private OnClickListenerImpl mViewModelCopyOrderIdClickAndroidViewViewOnClickListener;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the slot array, one more than the highest index, 22, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of LiveData observer slots and matches localFieldId 0–8 in
        // onFieldChange. Each cast picks a view out of the slot array by index, so an index here
        // has to agree with the layout, or the cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 9
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.amap.api.maps.MapView) bindings[13]
            , (android.view.View) bindings[12]
            );
        // mapBindings has already read these tags to place the views in the array, so they are
        // cleared now that each view is held by a field.
        this.boxTips.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.orderCancel.setTag(null);
        this.orderCancelRule.setTag(null);
        this.orderChangePay.setTag(null);
        this.orderDetailTips.setTag(null);
        this.orderId.setTag(null);
        this.orderNoPrice.setTag(null);
        this.orderPriceLayout.setTag(null);
        this.orderTotalPrice.setTag(null);
        this.orderTotalPriceUnit.setTag(null);
        // Ties this binding to the root view so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every bound view rather
        // than leaving layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x400 alone is part of every mask executeBindings
                // tests, so the pending per-value bits add nothing to a full refresh.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to write; there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id is left alone and reported as not set, so a caller can tell that the variable does
        // not belong to this layout.
        if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.vellara.driver.viewmodel.OrderDetailViewModel ViewModel) {
        // The reference is stored before the bit is raised, so a pass that sees 0x200 reads the
        // new view model. Because 0x200 is in every block mask of executeBindings, a new view
        // model re-reads all nine LiveData values, re-registers each slot and re-points the click
        // listener.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when an observed LiveData changes. localFieldId is the slot that was given to
        // updateLiveDataRegistration, and the returned value says whether a rebind is needed. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPriceEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrency((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRealTotalFee((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStateTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelOrderCancelTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOrderCancelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsOrderCancel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelDriverOrderIdStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSwitchPayMethodVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPriceEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPriceEmpty, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and leaves the views as
        // they are. The eight handlers below follow the same pattern, each with its own bit from
        // 0x2 up to 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrency(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrency, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRealTotalFee(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRealTotalFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderStateTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderStateTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderCancelTips(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderCancelTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOrderCancelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOrderCancelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOrderCancel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsOrderCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDriverOrderIdStr(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDriverOrderIdStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 and bit 0x100 are the last ones. A further value would need a new slot, a new bit
     * below 0x200, and wider masks in executeBindings.
     */
    private boolean onChangeViewModelSwitchPayMethodVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwitchPayMethodVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being written raises a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults hold when the view model or a LiveData is null: strings stay null and booleans
        // false. For example, a null isPriceEmpty leaves orderCancel and orderNoPrice GONE and
        // orderPriceLayout VISIBLE.
        int viewModelIsPriceEmptyViewVISIBLEViewGONE = 0;
        int viewModelIsPriceEmptyViewGONEViewVISIBLE = 0;
        int viewModelIsPriceEmptyViewModelIsOrderCancelViewGONEViewVISIBLE = 0;
        int viewModelIsOrderCancelViewVISIBLEViewGONE = 0;
        int viewModelSwitchPayMethodVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelIsPriceEmptyViewModelIsOrderCancel = false;
        boolean safeUnboxViewModelIsPriceEmptyGetValue = false;
        boolean safeUnboxViewModelIsOrderCancelGetValue = false;
        boolean safeUnboxViewModelSwitchPayMethodVisibilityGetValue = false;
        java.lang.Boolean viewModelIsPriceEmptyGetValue = null;
        java.lang.Boolean viewModelIsOrderCancelGetValue = null;
        java.lang.Boolean viewModelSwitchPayMethodVisibilityGetValue = null;
        java.lang.String viewModelCurrencyGetValue = null;
        java.lang.String viewModelRealTotalFeeGetValue = null;
        java.lang.String viewModelOrderStateTipsGetValue = null;
        java.lang.String viewModelOrderCancelTipsGetValue = null;
        java.lang.String viewModelOrderCancelTitleGetValue = null;
        java.lang.String viewModelDriverOrderIdStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPriceEmpty = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrency = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealTotalFee = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderStateTips = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderCancelTips = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOrderCancelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsOrderCancel = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDriverOrderIdStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSwitchPayMethodVisibility = null;
        OnClickListenerImpl viewModelCopyOrderIdClickAndroidViewViewOnClickListener = null;
        // Read once, so every block below works from the same view model even if setViewModel
        // replaces it during this pass.
        com.vellara.driver.viewmodel.OrderDetailViewModel viewModelRef = mViewModel;

        // 0x7ff covers bits 0x1 to 0x400. The branch bits set inside this section (0x800 and up)
        // lie above it and are only tested afterwards.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x641 is isPriceEmpty (0x1), isOrderCancel (0x40), a new view model (0x200) or a
                // full refresh (0x400). isOrderCancel is included because the combined visibility
                // further down also needs isPriceEmpty's value.
                if ((dirtyFlags & 0x641L) != 0) {
                        if (viewModelRef != null) {
                            // read viewModel.isPriceEmpty
                            viewModelIsPriceEmpty = viewModelRef.isPriceEmpty();
                        }
                        // Points slot 0's observer at the current LiveData so its later changes
                        // reach onFieldChange. A null LiveData leaves the slot without an
                        // observer.
                        updateLiveDataRegistration(0, viewModelIsPriceEmpty);


                        if (viewModelIsPriceEmpty != null) {
                            // read viewModel.isPriceEmpty.getValue()
                            viewModelIsPriceEmptyGetValue = viewModelIsPriceEmpty.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so a LiveData with no value
                        // yet reads as a non-empty price.
                        safeUnboxViewModelIsPriceEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPriceEmptyGetValue);
                    // 0x1000 marks the true branch and triggers the extra isOrderCancel read after
                    // this section; 0x800 marks the false branch.
                    if((dirtyFlags & 0x641L) != 0) {
                        if(safeUnboxViewModelIsPriceEmptyGetValue) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.isPriceEmpty.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsPriceEmptyViewVISIBLEViewGONE = ((safeUnboxViewModelIsPriceEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.isPriceEmpty.getValue() ? View.GONE : View.VISIBLE
                        viewModelIsPriceEmptyViewGONEViewVISIBLE = ((safeUnboxViewModelIsPriceEmptyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            // Each text value follows this shape: its own bit plus 0x600, so it is re-read on its
            // own change, a new view model or a full refresh. For example, a currency change gives
            // dirty 0x2, which passes 0x602 but none of the other text masks.
            if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.currency
                            viewModelCurrency = viewModelRef.getCurrency();
                        }
                        updateLiveDataRegistration(1, viewModelCurrency);


                        if (viewModelCurrency != null) {
                            // read viewModel.currency.getValue()
                            viewModelCurrencyGetValue = viewModelCurrency.getValue();
                        }
                }
            if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.realTotalFee
                            viewModelRealTotalFee = viewModelRef.getRealTotalFee();
                        }
                        updateLiveDataRegistration(2, viewModelRealTotalFee);


                        if (viewModelRealTotalFee != null) {
                            // read viewModel.realTotalFee.getValue()
                            viewModelRealTotalFeeGetValue = viewModelRealTotalFee.getValue();
                        }
                }
            if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.orderStateTips
                            viewModelOrderStateTips = viewModelRef.getOrderStateTips();
                        }
                        updateLiveDataRegistration(3, viewModelOrderStateTips);


                        if (viewModelOrderStateTips != null) {
                            // read viewModel.orderStateTips.getValue()
                            viewModelOrderStateTipsGetValue = viewModelOrderStateTips.getValue();
                        }
                }

                // The listener depends only on the view model, not on any LiveData, so only 0x200
                // or 0x400 rebinds it. With a null view model the local stays null and the image
                // ends up with no listener.
                if ((dirtyFlags & 0x600L) != 0) {



                            if (viewModelRef != null) {

                                if (mViewModelCopyOrderIdClickAndroidViewViewOnClickListener == null) {
                                    mViewModelCopyOrderIdClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                                }
                                // setValue hands back the same cached instance for a non-null view
                                // model, so repeated rebinds reuse one listener object.
                                viewModelCopyOrderIdClickAndroidViewViewOnClickListener = mViewModelCopyOrderIdClickAndroidViewViewOnClickListener.setValue(viewModelRef);
                            }
                }
            if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.orderCancelTips
                            viewModelOrderCancelTips = viewModelRef.getOrderCancelTips();
                        }
                        updateLiveDataRegistration(4, viewModelOrderCancelTips);


                        if (viewModelOrderCancelTips != null) {
                            // read viewModel.orderCancelTips.getValue()
                            viewModelOrderCancelTipsGetValue = viewModelOrderCancelTips.getValue();
                        }
                }
            if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.orderCancelTitle
                            viewModelOrderCancelTitle = viewModelRef.getOrderCancelTitle();
                        }
                        updateLiveDataRegistration(5, viewModelOrderCancelTitle);


                        if (viewModelOrderCancelTitle != null) {
                            // read viewModel.orderCancelTitle.getValue()
                            viewModelOrderCancelTitleGetValue = viewModelOrderCancelTitle.getValue();
                        }
                }

                // isOrderCancel is read here for orderCancelRule's visibility. The 0x1000 block
                // below may read it again for the combined price rule.
                if ((dirtyFlags & 0x640L) != 0) {



                        if (viewModelRef != null) {
                            // read viewModel.isOrderCancel
                            viewModelIsOrderCancel = viewModelRef.isOrderCancel();
                        }
                        updateLiveDataRegistration(6, viewModelIsOrderCancel);


                        if (viewModelIsOrderCancel != null) {
                            // read viewModel.isOrderCancel.getValue()
                            viewModelIsOrderCancelGetValue = viewModelIsOrderCancel.getValue();
                        }


                        // A null value counts as not cancelled, so orderCancelRule stays GONE
                        // until the LiveData holds true.
                        safeUnboxViewModelIsOrderCancelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOrderCancelGetValue);
                    if((dirtyFlags & 0x640L) != 0) {
                        if(safeUnboxViewModelIsOrderCancelGetValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read viewModel.isOrderCancel.getValue() ? View.VISIBLE : View.GONE
                        viewModelIsOrderCancelViewVISIBLEViewGONE = ((safeUnboxViewModelIsOrderCancelGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModelRef != null) {
                            // read viewModel.driverOrderIdStr
                            viewModelDriverOrderIdStr = viewModelRef.getDriverOrderIdStr();
                        }
                        updateLiveDataRegistration(7, viewModelDriverOrderIdStr);


                        if (viewModelDriverOrderIdStr != null) {
                            // read viewModel.driverOrderIdStr.getValue()
                            viewModelDriverOrderIdStrGetValue = viewModelDriverOrderIdStr.getValue();
                        }
                }

                // Drives only orderChangePay. A null or unset value hides it, because safeUnbox
                // yields false.
                if ((dirtyFlags & 0x700L) != 0) {



                        if (viewModelRef != null) {
                            // read viewModel.switchPayMethodVisibility
                            viewModelSwitchPayMethodVisibility = viewModelRef.getSwitchPayMethodVisibility();
                        }
                        updateLiveDataRegistration(8, viewModelSwitchPayMethodVisibility);


                        if (viewModelSwitchPayMethodVisibility != null) {
                            // read viewModel.switchPayMethodVisibility.getValue()
                            viewModelSwitchPayMethodVisibilityGetValue = viewModelSwitchPayMethodVisibility.getValue();
                        }


                        safeUnboxViewModelSwitchPayMethodVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSwitchPayMethodVisibilityGetValue);
                    if((dirtyFlags & 0x700L) != 0) {
                        if(safeUnboxViewModelSwitchPayMethodVisibilityGetValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel.switchPayMethodVisibility.getValue() ? View.VISIBLE : View.GONE
                        viewModelSwitchPayMethodVisibilityViewVISIBLEViewGONE = ((safeUnboxViewModelSwitchPayMethodVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // isOrderCancel is only needed for the combined visibility when isPriceEmpty is true
        if ((dirtyFlags & 0x1000L) != 0) {

                // This covers a pass where only isPriceEmpty changed (dirty 0x1): the 0x640 block
                // was skipped, so without this read isOrderCancel would keep its default of false.
                // With isPriceEmpty true, 0x1000 is set, the real value is fetched and slot 6 is
                // re-registered.
                if (viewModelRef != null) {
                    // read viewModel.isOrderCancel
                    viewModelIsOrderCancel = viewModelRef.isOrderCancel();
                }
                updateLiveDataRegistration(6, viewModelIsOrderCancel);


                if (viewModelIsOrderCancel != null) {
                    // read viewModel.isOrderCancel.getValue()
                    viewModelIsOrderCancelGetValue = viewModelIsOrderCancel.getValue();
                }


                safeUnboxViewModelIsOrderCancelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOrderCancelGetValue);
            if((dirtyFlags & 0x640L) != 0) {
                if(safeUnboxViewModelIsOrderCancelGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // Worked case: isPriceEmpty true and isOrderCancel true give true, so boxTips,
        // orderTotalPrice and orderTotalPriceUnit go GONE. With isPriceEmpty true and
        // isOrderCancel false, or with isPriceEmpty false (isOrderCancel is then not consulted),
        // all three are VISIBLE.
        if ((dirtyFlags & 0x641L) != 0) {

                // read viewModel.isPriceEmpty.getValue() && viewModel.isOrderCancel.getValue()
                viewModelIsPriceEmptyViewModelIsOrderCancel = ((safeUnboxViewModelIsPriceEmptyGetValue) ? (safeUnboxViewModelIsOrderCancelGetValue) : (false));
                if ((dirtyFlags & 0x641L) != 0) {
                    if(viewModelIsPriceEmptyViewModelIsOrderCancel) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read (viewModel.isPriceEmpty.getValue() && viewModel.isOrderCancel.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsPriceEmptyViewModelIsOrderCancelViewGONEViewVISIBLE = ((viewModelIsPriceEmptyViewModelIsOrderCancel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            this.boxTips.setVisibility(viewModelIsPriceEmptyViewModelIsOrderCancelViewGONEViewVISIBLE);
            this.orderTotalPrice.setVisibility(viewModelIsPriceEmptyViewModelIsOrderCancelViewGONEViewVISIBLE);
            this.orderTotalPriceUnit.setVisibility(viewModelIsPriceEmptyViewModelIsOrderCancelViewGONEViewVISIBLE);
        }
        // Same 0x600 condition as the block that built the listener, so the view always gets the
        // instance computed in this pass, or null.
        if ((dirtyFlags & 0x600L) != 0) {

            this.mboundView8.setOnClickListener(viewModelCopyOrderIdClickAndroidViewViewOnClickListener);
        }
        // 0x601 leaves out 0x40, so a change to isOrderCancel alone does not rewrite these three
        // views. orderCancel and orderNoPrice show only for an empty price, and orderPriceLayout
        // only otherwise.
        if ((dirtyFlags & 0x601L) != 0) {

            this.orderCancel.setVisibility(viewModelIsPriceEmptyViewVISIBLEViewGONE);
            this.orderNoPrice.setVisibility(viewModelIsPriceEmptyViewVISIBLEViewGONE);
            this.orderPriceLayout.setVisibility(viewModelIsPriceEmptyViewGONEViewVISIBLE);
        }
        // Text is written through TextViewBindingAdapter.setText, which skips the view when the
        // text is unchanged; a null value shows as empty text.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderCancel, viewModelOrderCancelTitleGetValue);
        }
        // Follows only isOrderCancel's own mask, independent of the price state.
        if ((dirtyFlags & 0x640L) != 0) {

            this.orderCancelRule.setVisibility(viewModelIsOrderCancelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            this.orderChangePay.setVisibility(viewModelSwitchPayMethodVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderDetailTips, viewModelOrderStateTipsGetValue);
        }
        // Order id text follows bit 0x80; the copy listener on mboundView8 is bound separately and
        // does not read this value here.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, viewModelDriverOrderIdStrGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNoPrice, viewModelOrderCancelTipsGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalPrice, viewModelRealTotalFeeGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderTotalPriceUnit, viewModelCurrencyGetValue);
        }
    }
    /**
     * Forwards clicks to the view model's copyOrderIdClick. One instance is reused and repointed
     * on each pass that includes 0x200 or 0x400.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.OrderDetailViewModel value;
        public OnClickListenerImpl setValue(com.vellara.driver.viewmodel.OrderDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings calls setValue only with a non-null view model, so value is set
            // whenever this listener is attached to a view.
            value.copyOrderIdClick(view); 
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x400
     * before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
