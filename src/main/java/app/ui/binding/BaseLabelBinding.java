/*
 * Holds the single text view of a label layout for LabelBinding; it reserves no observable slots
 * and accepts no binding variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLabelBinding extends ViewDataBinding {
  public final TextView labelText;

  public BaseLabelBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView labelText) {
    super(bindingComponent, root, 0);
    this.labelText = labelText;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false reports every variable id as unknown.
    return false;
  }
}
