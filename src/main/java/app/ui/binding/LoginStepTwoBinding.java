/*
 * Binds the SMS-code step: the view model's countdown LiveData is shown as text in subtitleText,
 * and a click on titleText calls resendSms on the current view model. The constructor maps the
 * inflated views into an array, passes selected entries to BaseLoginStepBinding and calls
 * invalidateAll to schedule the first rebind. LiveData changes come back through onFieldChange,
 * which sets dirty bit 0x1. executeBindings takes and clears mDirtyFlags under the lock before it
 * touches any view, and bit 0x4 marks a full invalidation.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import com.vellara.driver.viewmodel.VerificationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

public final class LoginStepTwoBinding extends BaseLoginStepBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(ViewIds.toolbar, 3);
    viewIdMap.put(ViewIds.loginStepTwoTitle, 4);
    viewIdMap.put(ViewIds.smsCodeLayout, 5);
    viewIdMap.put(ViewIds.smsCodeOne, 6);
    viewIdMap.put(ViewIds.smsCodeTwo, 7);
    viewIdMap.put(ViewIds.smsCodeThree, 8);
    viewIdMap.put(ViewIds.smsCodeFour, 9);
  }

  public View.OnClickListener mViewModelResendSms;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
   * rebind.
   */
  public long mDirtyFlags = -1L;

  public LoginStepTwoBinding(@NonNull final View root) {
    // Ten view slots are mapped; indices 3 to 9 come from viewIdMap, while indices 0 to 2 are
    // found through their binding tags.
    this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIdMap));
  }

  private LoginStepTwoBinding(final View root, final Object[] bindings) {
    // Fields take array entries in this order: subtitle from 1, title from 2, the four inputs from
    // 9, 6, 8 and 7, and the divider from 3. Changing a viewIdMap index changes which view a field
    // holds.
    super(null, root, (TextView) bindings[1], (TextView) bindings[2], (EditText) bindings[9],
        (EditText) bindings[6], (EditText) bindings[8], (EditText) bindings[7], (View) bindings[3]);
    TextView loginStepTwoTitle = (TextView) bindings[4];
    LinearLayout smsCodeLayout = (LinearLayout) bindings[5];
    // Once these views are held, the tags used to find them during mapping are cleared.
    this.subtitleText.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slot 0 is the countdown LiveData; any other slot id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCountdownLiveData((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelCountdownLiveData(
      LiveData viewModelCountdownLiveData, int fieldId) {
    // fieldId 0 is a whole-value change, and only that case marks bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VerificationViewModel viewModel = this.viewModel;
    // 0x7 covers a countdown change (0x1), bit 0x2 and invalidation (0x4); any of them causes the
    // countdown to be read again.
    long countdownDirtyFlags = dirtyFlags & 0x7L;
    String viewModelCountdownLiveDataGetValue = null;
    View.OnClickListener viewModelResendSms = null;
    if (countdownDirtyFlags != 0) {

        LiveData viewModelCountdownLiveData = null;
        if (viewModel != null) {
            viewModelCountdownLiveData = viewModel.getCountdownLiveData();
        }
        // Re-registering moves observation to the current model's LiveData, or drops it when there
        // is no model, so later changes arrive at onFieldChange slot 0.
        updateLiveDataRegistration(0, viewModelCountdownLiveData);

        // The value becomes text with a null default: a value of 30 shows as "30", and a missing
        // LiveData or a null value clears the text.
        viewModelCountdownLiveDataGetValue = viewModelCountdownLiveData != null ? java.util.Objects.toString(viewModelCountdownLiveData.getValue(), null) : null;
        // The click listener is refreshed only on bit 0x2 or 0x4, not on a countdown tick. It
        // stays null when no view model is bound, and setOnClickListener(null) then removes the
        // click handler.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            viewModelResendSms = mViewModelResendSms;
            if (viewModelResendSms == null) {
                // Created once; it calls resendSms on the view model bound at click time.
                viewModelResendSms = v -> {
                    VerificationViewModel current = this.viewModel;
                    if (current != null) current.resendSms(v);
                };
                mViewModelResendSms = viewModelResendSms;
            }
        }
    } else {
        viewModelResendSms = null;
    }
    if (countdownDirtyFlags != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelCountdownLiveDataGetValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        this.titleText.setOnClickListener(viewModelResendSms);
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

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 alone falls inside both masks that executeBindings uses, so the next rebind refreshes
      // both the text and the listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /** Inflates activity_login_sms and builds its binding. */
  public static LoginStepTwoBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, LayoutRes.activity_login_sms, null, false);
  }
}
