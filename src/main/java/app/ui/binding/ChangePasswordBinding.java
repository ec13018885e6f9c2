package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.g_2;
import com.vellara.driver.viewmodel.AccountViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

import callback.BindingStateHolder;
import app.res.ViewIds;

/**
 * Dirty bits are 0x1 for phone, 0x2 for areaCode and 0x4 for loginAccount, plus 0x10 for a full
 * rebind from h(). Every mask also includes 0x8 and 0x10. For example, 0x19 is 0x10 | 0x8 | 0x1,
 * so a phone change alone rebinds only inputSecond. No code in this class sets 0x8.
 */
public final class ChangePasswordBinding extends AbstractInputFormBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.tv_change_pwd_title, 5);
        sViewsWithIds.put(ViewIds.et_bg, 6);
        sViewsWithIds.put(ViewIds.tv_change_pwd_old, 7);
        sViewsWithIds.put(ViewIds.til_change_pwd_old, 8);
        sViewsWithIds.put(ViewIds.et_bg_new, 9);
        sViewsWithIds.put(ViewIds.tv_change_pwd_new, 10);
        sViewsWithIds.put(ViewIds.til_change_pwd_new, 11);
        sViewsWithIds.put(ViewIds.et_bg_confirm, 12);
        sViewsWithIds.put(ViewIds.tv_change_pwd_confirm, 13);
        sViewsWithIds.put(ViewIds.til_change_pwd_confirm, 14);
        sViewsWithIds.put(ViewIds.tv_change_pwd_length, 15);
        sViewsWithIds.put(ViewIds.tv_change_pwd_rules, 16);
        sViewsWithIds.put(ViewIds.btnLoginPwdConfirm, 17);
    }

    /**
     * This wrapper is created on first need and then kept. Each pass only updates its target, so
     * the same instance goes out on every rebind.
     */
    public WrappedCallback mViewModelBinding;
    public final WrappedCallback mOldPwdListener = new WrappedCallback(this, 0);
    public final g_2 mNewPwdListener = new g_2(this, 9);
    public final BindingStateHolder mConfirmPwdListener = new BindingStateHolder(this, 28);

    /**
     * Starts as all ones, and the constructor's h() call replaces it with 16 before the
     * constructor returns.
     */
    public long mDirtyFlags = -1L;

    public ChangePasswordBinding(View root) {
        // 18 is one more than the highest index in sViewsWithIds, which is 17.
        this(root, ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    // Receives the views found in the layout, indexed as in sViewsWithIds
    private ChangePasswordBinding(View root, Object[] bindings) {
        // Indices 0 to 3 have no key in sViewsWithIds, unlike 4 to 17.
        super(null, root, (AppCompatButton) bindings[17], (LinearLayout) bindings[0], (View) bindings[6],
                (View) bindings[12], (View) bindings[9], (EditText) bindings[1], (EditText) bindings[3],
                (EditText) bindings[2], (View) bindings[4], (TextView) bindings[15], (TextView) bindings[16]);
        this.formLayout.setTag(null);
        this.inputFirst.setTag(null);
        this.inputSecond.setTag(null);
        this.inputThird.setTag(null);
        setRootTag(root);
        // h() runs last, so the full-rebind flag is set only after every view field is assigned.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountViewModel viewModel = mViewModel;
        WrappedCallback viewModelConfirmPwdEtPhoneLoginViewModel3;
        String viewModelPhone;
        String viewModelAreaCode;
        String viewModelLoginAccount;
        if ((dirtyFlags & 0x1fL) != 0L) {
            // When viewModel is null, inputThird gets null as its second argument even if the bit
            // is set.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                viewModelConfirmPwdEtPhoneLoginViewModel3 = mViewModelBinding;
                if (viewModelConfirmPwdEtPhoneLoginViewModel3 == null) {
                    viewModelConfirmPwdEtPhoneLoginViewModel3 = new WrappedCallback(1);
                    mViewModelBinding = viewModelConfirmPwdEtPhoneLoginViewModel3;
                }
                // The target is rewritten on every pass, so a replaced view model takes effect on
                // the reused wrapper.
                viewModelConfirmPwdEtPhoneLoginViewModel3.target = viewModel;
            } else {
                viewModelConfirmPwdEtPhoneLoginViewModel3 = null;
            }
            if ((dirtyFlags & 0x19L) != 0L) {
                MutableStateFlow viewModelPhone1;
                if (viewModel != null) {
                    viewModelPhone1 = viewModel.getPhone();
                } else {
                    viewModelPhone1 = null;
                }
                // Local ids 0, 1 and 2 must match the cases in k(), which map them to bits 0x1,
                // 0x2 and 0x4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPhone1);
                if (viewModelPhone1 != null) {
                    viewModelPhone = (String) viewModelPhone1.getValue();
                } else {
                    viewModelPhone = null;
                }
            } else {
                viewModelPhone = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                MutableStateFlow viewModelAreaCode1;
                if (viewModel != null) {
                    viewModelAreaCode1 = viewModel.getAreaCode();
                } else {
                    viewModelAreaCode1 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAreaCode1);
                if (viewModelAreaCode1 != null) {
                    viewModelAreaCode = (String) viewModelAreaCode1.getValue();
                } else {
                    viewModelAreaCode = null;
                }
            } else {
                viewModelAreaCode = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                MutableStateFlow viewModelLoginAccount1;
                if (viewModel != null) {
                    viewModelLoginAccount1 = viewModel.getLoginAccount();
                } else {
                    viewModelLoginAccount1 = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelLoginAccount1);
                if (viewModelLoginAccount1 != null) {
                    viewModelLoginAccount = (String) viewModelLoginAccount1.getValue();
                } else {
                    viewModelLoginAccount = null;
                }
            } else {
                viewModelLoginAccount = null;
            }
        } else {
            viewModelLoginAccount = null;
            viewModelConfirmPwdEtPhoneLoginViewModel3 = null;
            viewModelAreaCode = null;
            viewModelPhone = null;
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.inputFirst, viewModelLoginAccount);
        }
        // The three listeners are installed only on a full rebind. Value changes do not reinstall
        // them.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputFirst, null, null, null, this.mOldPwdListener);
            TextViewBindingAdapter.setTextWatcher(this.inputSecond, null, null, null, this.mNewPwdListener);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.inputSecond, viewModelPhone);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.inputThird, viewModelAreaCode);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputThird, null, null, viewModelConfirmPwdEtPhoneLoginViewModel3, this.mConfirmPwdListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts assume each local id carries a MutableStateFlow. Unknown ids return false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPhoneLoginViewModel5((MutableStateFlow) object, fieldId);
        case 1 :
            return onChangeViewModelPhoneLoginViewModel0((MutableStateFlow) object, fieldId);
        case 2 :
            return onChangeViewModelPhoneLoginViewModel2((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLoginViewModel5(MutableStateFlow ViewModelPhoneLoginViewModel5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLoginViewModel0(MutableStateFlow ViewModelPhoneLoginViewModel0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLoginViewModel2(MutableStateFlow ViewModelPhoneLoginViewModel2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /** Inflates activity_change_pwd and builds its binding. */
    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_change_pwd, null, false);
    }
}
