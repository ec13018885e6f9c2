/*
 * Keeps the login form's input text and the action button's enabled state in step with
 * CityViewModel. A StateFlow change reaches onFieldChange, which sets that field's dirty bit. The
 * next executeBindings pass copies and clears the bits, re-registers the flows of the current
 * viewModel, and rewrites only the views whose group bit, or the full-refresh bit, is set. Typed
 * text flows the other way, through wrappedCallback into selectedTeamId.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ViewIds;

import com.vellara.driver.viewmodel.CityViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Binding of activity_login_with_pwd: the input shows CityViewModel.selectedTeamId (local field 0,
 * bit 0x1) and writes it back through wrappedCallback; the action button is disabled while
 * submitting (local field 1, bit 0x2). Bit 0x8 marks a full refresh.
 */
public final class ActivityLoginWithPwdBinding extends ViewDataBinding {
    /**
     * Maps view ids to slots of the layout's binding array, so views with no bound expression can
     * still be found by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // 3 is the view the activity's "forgot password" listener goes on (separatorThree); 6
        // (forgetText) has no view of its own in this layout.
        viewIdMap.put(ViewIds.tv_login_pwd_forget, 3);
        viewIdMap.put(ViewIds.til_login_pwd, 5);
        viewIdMap.put(ViewIds.tv_login_pwd_title, 4);
    }

    public final AppCompatButton actionButton;
    public final EditText input;
    public final LinearLayout formLayout;
    public final View separatorThree;
    public final TextView forgetText;
    // The bound views under the names the mapper uses.
    public final AppCompatButton button2;
    public final EditText editText1;
    public final LinearLayout rootLayout;
    /**
     * Copies the input's current text into selectedTeamId; with no viewModel the typed text goes
     * nowhere. executeBindings attaches it to the input on a full refresh.
     */
    public InverseBindingListener wrappedCallback = () -> {
        if (this.viewModel != null) this.viewModel.getSelectedTeamId().setValue(TextViewBindingAdapter.getTextString(ActivityLoginWithPwdBinding.this.input));
    };
    public CityViewModel viewModel;
    public long dirtyFlags;

    public ActivityLoginWithPwdBinding(DataBindingComponent bindingComponent, View root,
            AppCompatButton actionButton, EditText input, LinearLayout formLayout, View separatorThree,
            TextView forgetText) {
        // Two local fields: id 0 for selectedTeamId and id 1 for submitting, matching the
        // registrations in executeBindings.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.input = input;
        this.formLayout = formLayout;
        this.separatorThree = separatorThree;
        this.forgetText = forgetText;
        this.button2 = actionButton;
        this.editText1 = input;
        this.rootLayout = formLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the view model is set through the public viewModel field
        // instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a value change (fieldId 0) of field 0 or 1 marks anything; for example, field 1
        // sets bit 0x2.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8 alone; both groups test 0x8, so the next pass
            // rewrites everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change that lands during the pass sets a
        // fresh bit for the next one.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once so every group of this pass works with the same view model.
        CityViewModel vm = this.viewModel;
        if ((flags & 0x9L) != 0) {
            MutableStateFlow<String> teamId = vm != null ? vm.getSelectedTeamId() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, teamId);
            TextViewBindingAdapter.setText(input, teamId != null ? teamId.getValue() : null);
        }
        if ((flags & 0xAL) != 0) {
            MutableStateFlow<Boolean> submitting = vm != null ? vm.getSubmitting() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, submitting);
            Boolean busy = submitting != null ? submitting.getValue() : null;
            // safeUnbox turns a missing value into false, so a null submitting flow leaves the
            // button enabled.
            actionButton.setEnabled(!safeUnbox(busy));
        }
        if ((flags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(input, null, null, null, wrappedCallback);
        }
    }
}
