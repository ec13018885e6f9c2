/*
 * Binds a row of order buttons to a ProcessOrderViewModel and an isBackground switch. The
 * isShowCallCk StateFlow decides whether the call views show and how much side padding the row
 * gets. isBackground picks the row background, and the view model supplies the click handlers.
 * Setters and the StateFlow callback OR bits into mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears them, then updates only the views whose masks match. The
 * bits are 0x1 isShowCallCk, 0x2 isBackground, 0x4 view model and 0x8 full refresh; higher bits
 * record only which branch of a condition a pass chose.
 */
package com.vellara.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.R;

public class LayoutProcessButtonsBindingImpl extends LayoutProcessButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are reached by view ID. Slot 0 is the root LinearLayout orderBtnsMenu, and
        // slots 1 to 3 are the expression-bound views held in the private fields below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.orderBtnDetail, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnServiceCallClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelOnPhoneCallClickAndroidViewViewOnClickListener;

    public LayoutProcessButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, matching the positions read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutProcessButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, used for the isShowCallCk StateFlow.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.orderBtnsMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask tested in executeBindings (0xa, 0xd and 0xc), so the
                // first pass sets the background, visibility, padding and listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 maps to isBackground and id 2 to the view model; any other id returns false and
        // changes nothing.
        if (1 == variableId) {
            setIsBackground((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.vellara.driver.viewmodel.ProcessOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBackground(boolean IsBackground) {
        this.mIsBackground = IsBackground;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0xa, so this redraws the background and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.vellara.driver.viewmodel.ProcessOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd and 0xc, so a new view model re-reads the StateFlow and
            // rebuilds both click listeners, but leaves the background alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the StateFlow registered in executeBindings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowCallCk((kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowCallCk(kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> ViewModelIsShowCallCk, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a new value on the flow. Bit 0x1 is only in mask 0xd, so it updates
            // visibility and padding without touching the listeners.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while this pass runs lead to another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBackground = mIsBackground;
        com.vellara.driver.viewmodel.ProcessOrderViewModel viewModel = mViewModel;
        float orderBtnsMenuAndroidDimenMarginPadding16OrderBtnsMenuAndroidDimenMarginPadding46 = 0f;
        int mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE = 0;
        int isShowCallCkJavaLangBooleanFalseMboundView3AndroidViewVISIBLEMboundView3AndroidViewGONE = 0;
        kotlinx.coroutines.flow.MutableStateFlow<java.lang.Boolean> viewModelIsShowCallCk = null;
        java.lang.Boolean viewModelIsShowCallCkGetValue = null;
        android.graphics.drawable.Drawable isBackgroundOrderBtnsMenuAndroidDrawableBgF6f7fbRoundCorners12JavaLangObjectNull = null;
        boolean viewModelIsShowCallCkGetValueJavaLangBooleanFalse = false;
        OnClickListenerImpl viewModelOnServiceCallClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnPhoneCallClickAndroidViewViewOnClickListener = null;

        // 0xa = isBackground 0x2 | full refresh 0x8. When isBackground is true, the rounded
        // drawable is loaded through AppCompatResources. When it is false, the background is later
        // set to null, removing any earlier one.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(isBackground) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read isBackground ? @drawable/bg_f6f7fb_round_corners_12 : null
                isBackgroundOrderBtnsMenuAndroidDrawableBgF6f7fbRoundCorners12JavaLangObjectNull = (isBackground) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(orderBtnsMenu.getContext(), R.drawable.bg_f6f7fb_round_corners_12)) : (null);
        }
        // 0xd = isShowCallCk 0x1 | view model 0x4 | full refresh 0x8. With no view model, the flow
        // and its value stay null, and safeUnbox turns that into false.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isShowCallCk
                    viewModelIsShowCallCk = viewModel.isShowCallCk();
                }
                // Called with the current flow even when it is null, so slot 0 always follows the
                // view model that is set now.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsShowCallCk);


                if (viewModelIsShowCallCk != null) {
                    // read viewModel.isShowCallCk.getValue()
                    viewModelIsShowCallCkGetValue = viewModelIsShowCallCk.getValue();
                }


                // read viewModel.isShowCallCk.getValue() ? true : false
                viewModelIsShowCallCkGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowCallCkGetValue);
            // Worked case: a true value makes mboundView2 and mboundView3 VISIBLE and uses
            // margin_padding_16 for the side padding. A false or null value makes them GONE and
            // uses margin_padding_46. The bits set here only note which branch was taken.
            if ((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsShowCallCkGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isShowCallCk.getValue() ? true : false ? @dimen/margin_padding_16 : @dimen/margin_padding_46
                orderBtnsMenuAndroidDimenMarginPadding16OrderBtnsMenuAndroidDimenMarginPadding46 = orderBtnsMenu.getResources().getDimension(viewModelIsShowCallCkGetValueJavaLangBooleanFalse ? R.dimen.margin_padding_16 : R.dimen.margin_padding_46);
                // read viewModel.isShowCallCk.getValue() ? true : false ? View.VISIBLE : View.GONE
                mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE = ((viewModelIsShowCallCkGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isShowCallCk.getValue() ? true : false ? View.VISIBLE : View.GONE
                isShowCallCkJavaLangBooleanFalseMboundView3AndroidViewVISIBLEMboundView3AndroidViewGONE = ((viewModelIsShowCallCkGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc = view model 0x4 | full refresh 0x8. If the view model is null, both listener locals
        // stay null and the click listeners are removed below.
        if ((dirtyFlags & 0xcL) != 0) {

                // Each listener object is created on first use and kept in its field; later passes
                // only swap its target through setValue.
                if (viewModel != null) {
                    // read viewModel::onServiceCallClick
                    viewModelOnServiceCallClickAndroidViewViewOnClickListener = ((mViewModelOnServiceCallClickAndroidViewViewOnClickListener == null) ? (mViewModelOnServiceCallClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnServiceCallClickAndroidViewViewOnClickListener).setValue(viewModel);
                    // read viewModel::onPhoneCallClick
                    viewModelOnPhoneCallClickAndroidViewViewOnClickListener = ((mViewModelOnPhoneCallClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPhoneCallClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnPhoneCallClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // mboundView1 forwards clicks to onServiceCallClick and mboundView3 forwards them to
            // onPhoneCallClick.
            this.mboundView1.setOnClickListener(viewModelOnServiceCallClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnPhoneCallClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(mboundView2AndroidViewVISIBLEMboundView2AndroidViewGONE);
            this.mboundView3.setVisibility(isShowCallCkJavaLangBooleanFalseMboundView3AndroidViewVISIBLEMboundView3AndroidViewGONE);
            // Left and right padding share the one dimension read above, so both sides always
            // match.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.orderBtnsMenu, orderBtnsMenuAndroidDimenMarginPadding16OrderBtnsMenuAndroidDimenMarginPadding46);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.orderBtnsMenu, orderBtnsMenuAndroidDimenMarginPadding16OrderBtnsMenuAndroidDimenMarginPadding46);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.orderBtnsMenu, isBackgroundOrderBtnsMenuAndroidDrawableBgF6f7fbRoundCorners12JavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.ProcessOrderViewModel value;
        /**
         * Stores the target and returns this, or null when the target is null, so a missing view
         * model yields no listener at all.
         */
        public OnClickListenerImpl setValue(com.vellara.driver.viewmodel.ProcessOrderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model stored by the latest setValue.
            this.value.onServiceCallClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.vellara.driver.viewmodel.ProcessOrderViewModel value;
        /**
         * Same pattern as OnClickListenerImpl, but targeting onPhoneCallClick.
         */
        public OnClickListenerImpl1 setValue(com.vellara.driver.viewmodel.ProcessOrderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhoneCallClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowCallCk
        flag 1 (0x2L): isBackground
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): isBackground ? @drawable/bg_f6f7fb_round_corners_12 : null
        flag 5 (0x20L): isBackground ? @drawable/bg_f6f7fb_round_corners_12 : null
        flag 6 (0x40L): viewModel.isShowCallCk.getValue() ? true : false ? @dimen/margin_padding_16 : @dimen/margin_padding_46
        flag 7 (0x80L): viewModel.isShowCallCk.getValue() ? true : false ? @dimen/margin_padding_16 : @dimen/margin_padding_46
        flag 8 (0x100L): viewModel.isShowCallCk.getValue() ? true : false ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isShowCallCk.getValue() ? true : false ? View.VISIBLE : View.GONE
    flag mapping end*/
}
