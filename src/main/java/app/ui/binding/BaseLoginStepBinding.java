/*
 * Base for the verification-code step: it holds two text views, four code inputs, a divider and a
 * VerificationViewModel field, with one observable slot that LoginStepTwoBinding fills with its
 * countdown LiveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.VerificationViewModel;

public abstract class BaseLoginStepBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;
  /**
   * LoginStepTwoBinding reads this in executeBindings; it is assigned directly because setVariable
   * recognizes no id.
   */
  public VerificationViewModel viewModel;
  public final TextView subtitleText;
  public final TextView titleText;
  public final EditText inputOne;
  public final EditText inputTwo;
  public final EditText inputThree;
  public final EditText inputFour;
  public final View divider;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * bindingComponent may be null; LoginStepTwoBinding passes null.
   */
  public BaseLoginStepBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView twoInfo,
      @NonNull final TextView btnDetermine, @NonNull final EditText accountIdSmsText1,
      @NonNull final EditText engineType, @NonNull final EditText autoTips,
      @NonNull final EditText discountPriceCashTv, @NonNull final View view5) {
    // One slot, index 0, which holds the countdown LiveData registration.
    super(bindingComponent, root, 1);
    this.subtitleText = twoInfo;
    this.titleText = btnDetermine;
    this.inputOne = accountIdSmsText1;
    this.inputTwo = engineType;
    this.inputThree = autoTips;
    this.inputFour = discountPriceCashTv;
    this.divider = view5;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
