/*
 * Base for the set-password screen: it keeps the submit button, the password field and its
 * container, an indicator view and two text views, plus a ContactViewModel field that
 * SetPasswordBinding reads whenever it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.ContactViewModel;

public abstract class BaseSetPasswordBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;
  /**
   * Assigned directly; setVariable below recognizes no variable id, so the generic setter path
   * never sets it.
   */
  public ContactViewModel viewModel;
  public final AppCompatButton submitButton;
  public final EditText inputField;
  public final LinearLayout inputEyeContainer;
  public final View indicatorSubone;
  public final TextView titleText;
  public final TextView subtitleText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public BaseSetPasswordBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final AppCompatButton submitButton,
      @NonNull final EditText inputField,
      @NonNull final LinearLayout inputEyeContainer, @NonNull final View indicatorSubone,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    // Three slots, which SetPasswordBinding fills with the success, loading and input-text flows
    // at ids 0, 1 and 2.
    super(bindingComponent, root, 3);
    // Parameters map one to one onto the same-named fields.
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.inputEyeContainer = inputEyeContainer;
    this.indicatorSubone = indicatorSubone;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
