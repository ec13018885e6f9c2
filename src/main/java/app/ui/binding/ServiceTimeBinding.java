/*
 * Abstract binding holding a title, tip and value text view, a time row layout and a driver-status
 * view model, with three observed local field slots reserved in the base class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellara.driver.viewmodel.DriverStatusViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceTimeBinding extends ViewDataBinding {
  public DriverStatusViewModel viewModel;

  public final TextView titleView;

  public final LinearLayout timeLayout;

  public final TextView tipView;

  public final TextView valueView;

  public ServiceTimeBinding(DataBindingComponent context, View root, TextView titleView,
                            LinearLayout timeLayout, TextView tipView, TextView valueView) {
    super(context, root, 3);
    this.titleView = titleView;
    this.timeLayout = timeLayout;
    this.tipView = tipView;
    this.valueView = valueView;
  }

  /**
   * Entry point for giving the binding its model, since setVariable below returns false for every
   * id.
   */
  public abstract void setViewModel(DriverStatusViewModel viewModel);

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
