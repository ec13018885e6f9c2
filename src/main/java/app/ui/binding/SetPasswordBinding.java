package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.databinding.InverseBindingListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.res.ViewIds;

import state.BindingStateHolder;

import com.vellara.driver.viewmodel.ContactViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Observes success (field 0, bit 0x1), loading (field 1, bit 0x2) and input text (field 2, bit
 * 0x4). h() sets 0x10 as the full-refresh bit. Inside b(), 0x40 and 0x20 record whether loading
 * was true.
 */
public final class SetPasswordBinding extends BaseSetPasswordBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Created on the first full refresh that has a view model, then reused. Only its target is
   * updated.
   */
  public BindingStateHolder mInputStateHolder;
  public InverseBindingListener glideOptions;
  public long mDirtyFlags;

  static {
    viewIdMap.put(ViewIds.toolbar, 3);
    viewIdMap.put(ViewIds.tv_login_set_pwd_title, 4);
    viewIdMap.put(ViewIds.til_login_set_pwd, 5);
    viewIdMap.put(ViewIds.tv_set_pwd_length, 6);
    viewIdMap.put(ViewIds.tv_set_pwd_rules, 7);
  }

  public SetPasswordBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View view, @NonNull final AppCompatButton editText1,
      @NonNull final EditText button2, @NonNull final LinearLayout mRootVehicleType,
      @NonNull final View tvLoginWaitingFindTaxi, @NonNull final TextView tvWaitingPrice,
      @NonNull final TextView tvWaiting) {
    super(bindingComponent, view, editText1, button2, mRootVehicleType, tvLoginWaitingFindTaxi, tvWaitingPrice, tvWaiting);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSuccessFlow((MutableStateFlow<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelLoadingFlow((MutableStateFlow<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelInputTextFlow((MutableStateFlow<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSuccessFlow(MutableStateFlow<Boolean> viewModelSuccessFlow,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingFlow(MutableStateFlow<Boolean> viewModelLoadingFlow,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelInputTextFlow(MutableStateFlow<String> viewModelInputTextFlow,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear happen under the lock, so changes made during binding are kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactViewModel viewModel = this.viewModel;
    boolean submitEnabled = false;
    Boolean viewModelSuccessFlowFallback = null;
    BindingStateHolder viewModelInputState;
    boolean viewModelIsLoading;
    String viewModelInputTextFlowGetValue;
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelInputState = mInputStateHolder;
            if (viewModelInputState == null) {
                viewModelInputState = new BindingStateHolder(29, false);
                mInputStateHolder = viewModelInputState;
            }
            viewModelInputState.target = viewModel;
        } else {
            viewModelInputState = null;
        }
        // Mask 0x1b covers the success, loading and refresh bits, so a success change also
        // re-reads loading, which the button state depends on.
        long loadingDirtyFlags = dirtyFlags & 0x1bL;
        if (loadingDirtyFlags != 0) {
            MutableStateFlow viewModelLoadingFlow;
            if (viewModel != null) {
                viewModelLoadingFlow = viewModel.getLoadingFlow();
            } else {
                viewModelLoadingFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelLoadingFlow);
            viewModelIsLoading = ViewDataBinding.safeUnbox(viewModelLoadingFlow != null ? (Boolean) viewModelLoadingFlow.getValue() : null);
            // the success flow is only read when the loading flow is true
            if (loadingDirtyFlags != 0) {
                if (viewModelIsLoading) {
                    // 0x40 requests the success read below. When loading is false, the success
                    // flow is neither passed to w_2.a nor read.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            viewModelIsLoading = false;
        }
        // Mask 0x1c covers the input-text bit and a full refresh. A null view model leaves the
        // text null.
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableStateFlow viewModelInputTextFlow;
            if (viewModel != null) {
                viewModelInputTextFlow = viewModel.getInputTextFlow();
            } else {
                viewModelInputTextFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelInputTextFlow);
            if (viewModelInputTextFlow != null) {
                viewModelInputTextFlowGetValue = (String) viewModelInputTextFlow.getValue();
            } else {
                viewModelInputTextFlowGetValue = null;
            }
        } else {
            viewModelInputTextFlowGetValue = null;
        }
    } else {
        viewModelIsLoading = false;
        viewModelInputState = null;
        viewModelInputTextFlowGetValue = null;
    }
    boolean viewModelIsSuccess;
    if ((dirtyFlags & 0x40L) != 0) {
        MutableStateFlow viewModelSuccessFlow;
        if (viewModel != null) {
            viewModelSuccessFlow = viewModel.getSuccessFlow();
        } else {
            viewModelSuccessFlow = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSuccessFlow);
        viewModelIsSuccess = ViewDataBinding.safeUnbox(viewModelSuccessFlow != null ? (Boolean) viewModelSuccessFlow.getValue() : viewModelSuccessFlowFallback);
    } else {
        viewModelIsSuccess = false;
    }
    // The button is enabled only when loading and success are both true. For example, loading true
    // with success false disables it, and loading false disables it whatever success holds.
    long enabledDirtyFlags = dirtyFlags & 0x1bL;
    if (enabledDirtyFlags != 0 && viewModelIsLoading) {
        submitEnabled = viewModelIsSuccess;
    }
    if (enabledDirtyFlags != 0) {
        this.submitButton.setEnabled(submitEnabled);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.inputField, viewModelInputTextFlowGetValue);
    }
    // The state holder and glideOptions are applied only on a full refresh.
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, viewModelInputState, glideOptions);
    }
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

  /**
   * 0x10 matches every mask in b(), so the next pass rewrites all bound views.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /** Inflates activity_login_set_pwd and builds its binding. */
  public static SetPasswordBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, LayoutRes.activity_login_set_pwd, null, false);
  }
}
