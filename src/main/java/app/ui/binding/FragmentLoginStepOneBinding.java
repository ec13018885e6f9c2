/*
 * Binds the login step-one screen to DriverHomeViewModel. The country code LiveData picks the hint
 * text, the phone LiveData fills the input and shows its clear icon, and a full refresh wires the
 * click handlers and the two inverse listeners. Changes reach onFieldChange as bits 0x1 and 0x2;
 * executeBindings copies and clears them, re-registers both LiveData and rewrites only the
 * matching group, or everything when 0x8 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.dialog.CountryCode;
import app.res.StringRes;
import app.res.ViewIds;

import com.vellara.driver.viewmodel.DriverHomeViewModel;

/**
 * Binding of fragment_login_step_one: the country code (local field 0, bit 0x1) and the phone
 * number (local field 1, bit 0x2) of DriverHomeViewModel; the phone input and the agreement box
 * write back through the two inverse listeners the mapper assigns. Bit 0x8 is the full refresh.
 */
public final class FragmentLoginStepOneBinding extends BaseLoginBinding {
  /**
   * Slots 6 to 12 are found by view id rather than by a binding tag.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(ViewIds.iv_login_logo, 6);
    viewIdMap.put(ViewIds.loginStepOneTitle, 7);
    viewIdMap.put(ViewIds.loginStepOneTips, 8);
    viewIdMap.put(ViewIds.prvTop, 9);
    viewIdMap.put(ViewIds.boxPrivacy, 10);
    viewIdMap.put(ViewIds.user_agreement, 11);
    viewIdMap.put(ViewIds.loginStepOneNext, 12);
  }

  // The bound views, by their index in the layout.
  public final TextView textView1;
  public final ImageView imageView2;
  public final EditText editText3;
  public final ImageView imageView4;
  public final CheckBox checkBox5;
  // Agreement box -> viewModel.initialized; phone input -> viewModel.inputText.
  public InverseBindingListener wrappedCallback = () -> {
    // Writes the box's checked state into initialized; with no viewModel the tap changes only the
    // box.
    if (viewModel != null) viewModel.setInitialized(FragmentLoginStepOneBinding.this.checkBox5.isChecked());
  };
  public InverseBindingListener callback = () -> {
    // Copies the phone input's text into inputText; with no viewModel nothing is stored.
    if (viewModel != null) viewModel.getInputText().setValue(TextViewBindingAdapter.getTextString(FragmentLoginStepOneBinding.this.editText3));
  };
  public SearchClickListener countryCodeClick;
  public SearchClickListener clearClick;
  public long dirtyFlags;

  public FragmentLoginStepOneBinding(DataBindingComponent bindingComponent, View root,
      CheckBox checkbox, View viewPrivacyTop, ImageView logo, CoordinatorLayout rootLayout,
      TextView countryCode, ImageView countryCodeArrow, ImageView inputClear,
      AppCompatButton next, EditText phoneNumber, TextView title, TextView agreement) {
    // The base receives every view; this class keeps five of them under index names for
    // executeBindings.
    super(bindingComponent, root, checkbox, viewPrivacyTop, logo, rootLayout, countryCode,
        countryCodeArrow, inputClear, next, phoneNumber, title, agreement);
    this.textView1 = countryCode;
    this.imageView2 = countryCodeArrow;
    this.editText3 = phoneNumber;
    this.imageView4 = inputClear;
    this.checkBox5 = checkbox;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only value changes of fields 0 and 1 count; field 1 sets bit 0x2.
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
      // Replaces pending bits with 0x8, which every group tests, so the next pass rewrites all
      // views and reattaches the listeners.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    DriverHomeViewModel viewModel = this.viewModel;
    // Both LiveData are fetched on every pass, but each is registered and read only inside its own
    // group.
    LiveData<CountryCode> countryCode = viewModel != null ? viewModel.getCountryCode() : null;
    LiveData<String> inputText = viewModel != null ? viewModel.getInputText() : null;
    if ((flags & 0x9L) != 0) {
      updateLiveDataRegistration(0, countryCode);
      CountryCode code = countryCode != null ? countryCode.getValue() : null;
      // Only COUNTRY_CODE_HK picks the Hong Kong hint; COUNTRY_CODE_CH and a null value both show
      // the China hint.
      textView1.setText(code == CountryCode.COUNTRY_CODE_HK ? StringRes.country_code_hk_tips
          : StringRes.country_code_ch_tips);
    }
    if ((flags & 0xAL) != 0) {
      updateLiveDataRegistration(1, inputText);
      String text = inputText != null ? inputText.getValue() : null;
      TextViewBindingAdapter.setText(editText3, text);
      // The clear icon is GONE for null or "" and VISIBLE for any other text, e.g. "1".
      imageView4.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
    if ((flags & 0x8L) != 0) {
      if (viewModel != null) {
        // initialized is pushed into the box only on a full refresh; afterwards changes flow only
        // the other way, through wrappedCallback.
        checkBox5.setChecked(viewModel.getInitialized());
        // Both listeners are created together on first use and then kept; each full refresh points
        // them at the current view model. The arguments 0 and 1 tell the two apart.
        if (countryCodeClick == null) {
          countryCodeClick = new SearchClickListener(0);
          clearClick = new SearchClickListener(1);
        }
        countryCodeClick.viewModel = viewModel;
        clearClick.viewModel = viewModel;
      }
      // With a null viewModel, the three click listeners are removed.
      textView1.setOnClickListener(viewModel != null ? countryCodeClick : null);
      imageView2.setOnClickListener(viewModel != null ? countryCodeClick : null);
      imageView4.setOnClickListener(viewModel != null ? clearClick : null);
      // The inverse listeners are attached on every full refresh; the null arguments add no other
      // change or text callbacks.
      CompoundButtonBindingAdapter.setListeners(checkBox5, null, wrappedCallback);
      TextViewBindingAdapter.setTextWatcher(editText3, null, null, null, callback);
    }
  }
}
