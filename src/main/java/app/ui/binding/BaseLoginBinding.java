/*
 * Base binding for a login screen that keeps eleven view references and a DriverHomeViewModel
 * field. Callers assign that field directly because setVariable accepts no variable. The class is
 * abstract and leaves rebinding work such as executeBindings to its subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.DriverHomeViewModel;

public abstract class BaseLoginBinding extends ViewDataBinding {
  /**
   * Not final and not set here, so it stays null until a caller assigns it.
   */
  public DriverHomeViewModel viewModel;
  public final CheckBox agreementCheck;
  public final View divider;
  public final ImageView logoImage;
  public final CoordinatorLayout rootLayout;
  public final TextView titleText;
  public final ImageView backImage;
  public final ImageView closeImage;
  public final AppCompatButton submitButton;
  public final EditText inputField;
  public final TextView hintText;
  public final TextView linkText;

  public BaseLoginBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final CheckBox checkbox,
      @NonNull final View viewPrivacyTop, @NonNull final ImageView backLogin,
      @NonNull final CoordinatorLayout authButton, @NonNull final TextView title,
      @NonNull final ImageView menuOpen, @NonNull final ImageView backOpen,
      @NonNull final AppCompatButton getVerificationCode,
      @NonNull final EditText dragViewchart, @NonNull final TextView textView17,
      @NonNull final TextView textView20) {
    // The 3 sizes the table of observable slots, so a subclass can register up to three
    // observables with ids 0 to 2.
    super(bindingComponent, root, 3);
    // Each field takes the argument at the same position, whatever that parameter is called, so
    // callers must pass the views in field declaration order: checkbox, divider, logo, root
    // layout, title and so on.
    this.agreementCheck = checkbox;
    this.divider = viewPrivacyTop;
    this.logoImage = backLogin;
    this.rootLayout = authButton;
    this.titleText = title;
    this.backImage = menuOpen;
    this.closeImage = backOpen;
    this.submitButton = getVerificationCode;
    this.inputField = dragViewchart;
    this.hintText = textView17;
    this.linkText = textView20;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is recognized, so the view model has to be set through the public field
    // instead.
    return false;
  }
}
