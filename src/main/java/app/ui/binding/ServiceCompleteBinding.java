/*
 * Binds the service-complete screen to the driver order view model. The real total fee text fills
 * iconMoney, the settlement status text fills moneyNotPaidTips, and the page loading flow hides
 * moneyNotPaidTips while it is true. Each source registers under local id 0 to 2 and sets one
 * dirty bit on change, and invalidateAll sets 0x10. executeBindings reads only the sources whose
 * masks match and writes only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

import app.res.ViewIds;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ServiceCompleteBinding extends AbstractServiceCompleteBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Indexes run from 3 to 12, one per listed view id, for the view array the layout is
        // scanned into.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.bg_blue, 3);
        sViewsWithIds.put(ViewIds.service_complete_title, 4);
        sViewsWithIds.put(ViewIds.service_complete_congratulate, 5);
        sViewsWithIds.put(ViewIds.icon_money, 6);
        sViewsWithIds.put(ViewIds.money_content_layout, 7);
        sViewsWithIds.put(ViewIds.money_not_paid_tips, 8);
        sViewsWithIds.put(ViewIds.money_not_paid_tips_bdt, 9);
        sViewsWithIds.put(ViewIds.backHomeBtn, 10);
        sViewsWithIds.put(ViewIds.restBtn, 11);
        sViewsWithIds.put(ViewIds.finishContinueBtn, 12);
    }

    /**
     * 0x1, 0x2 and 0x4 mark ids 0 to 2, and 0x10 marks a full invalidation. 0x8 is in every mask
     * but set by no method here.
     */
    public long mDirtyFlags;

    public ServiceCompleteBinding(DataBindingComponent bindingComponent, View root, AppCompatButton backHomeButton, View bgBlueView, ConstraintLayout moneyContentLayout, AppCompatButton restButton, TextView serviceCompleteTitle, TextView serviceCompleteCongratulate, TextView iconMoney, TextView moneyNotPaidTips, AppCompatButton finishContinueButton, TextView moneyNotPaidTipsBdt) {
        super(bindingComponent, root, backHomeButton, bgBlueView, moneyContentLayout, restButton, serviceCompleteTitle, serviceCompleteCongratulate, iconMoney, moneyNotPaidTips, finishContinueButton, moneyNotPaidTipsBdt);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadingFlow((MutableStateFlow) object, fieldId);
            case 1:
                return onChangeViewModelIconText((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelTipsText((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadingFlow(MutableStateFlow viewModelLoadingFlow, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelIconText(LiveData viewModelIconText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelTipsText(LiveData viewModelTipsText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone matches all three masks below, so every view
                // is refreshed on the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock so a change during binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The initial values of null and 0 stand when a source is skipped, but then the matching
        // write below is skipped too.
        String viewModelIconTextGetValue = null;
        String viewModelTipsTextGetValue = null;
        DriverOrderViewModel viewModel = mViewModel;
        // 0 equals View.VISIBLE, so moneyNotPaidTips shows unless the loading value is true.
        int viewModelLoadingFlowVisibilityGone = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the loading bit 0x1 plus 0x8 and the invalidation bit 0x10.
            long loadingFlowDirtyFlags = dirtyFlags & 0x19L;
            if (loadingFlowDirtyFlags != 0) {
                MutableStateFlow viewModelLoadingFlow;
                if (viewModel != null) {
                    viewModelLoadingFlow = viewModel.isPageLoading();
                } else {
                    viewModelLoadingFlow = null;
                }
                // Registering null when there is no view model removes any earlier loading
                // observer.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoadingFlow);
                boolean viewModelLoadingFlowGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingFlow != null ? (Boolean) viewModelLoadingFlow.getValue() : null);
                if (loadingFlowDirtyFlags != 0) {
                    // Records which visibility branch was taken, in the local copy only: 64 for
                    // loading, 32 otherwise. mDirtyFlags is not touched.
                    dirtyFlags |= viewModelLoadingFlowGetValueBoolean ? 64L : 32L;
                }
                if (viewModelLoadingFlowGetValueBoolean) {
                    // Worked values: loading true gives View.GONE, while false or a null flow
                    // keeps 0, so the tips view is visible.
                    viewModelLoadingFlowVisibilityGone = View.GONE;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelIconText;
                if (viewModel != null) {
                    // The real total fee text becomes the text of iconMoney, or null when there is
                    // no view model or no value.
                    viewModelIconText = viewModel.getRealTotalFeeText();
                } else {
                    viewModelIconText = null;
                }
                updateLiveDataRegistration(1, viewModelIconText);
                if (viewModelIconText != null) {
                    viewModelIconTextGetValue = (String) viewModelIconText.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelTipsText;
                if (viewModel != null) {
                    // The settlement status text becomes the text of moneyNotPaidTips under id 2.
                    viewModelTipsText = viewModel.getSettlementStatusText();
                } else {
                    viewModelTipsText = null;
                }
                updateLiveDataRegistration(2, viewModelTipsText);
                if (viewModelTipsText != null) {
                    viewModelTipsTextGetValue = (String) viewModelTipsText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(iconMoney, viewModelIconTextGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                TextViewBindingAdapter.setText(moneyNotPaidTips, viewModelTipsTextGetValue);
        }
        // Visibility follows the loading mask 0x19 only, independent of the text change bits.
        if ((dirtyFlags & 0x19L) != 0) {
                this.moneyNotPaidTips.setVisibility(viewModelLoadingFlowVisibilityGone);
        }
    }

}
