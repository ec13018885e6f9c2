/*
 * Base binding for a layout that exposes one container view group; it reserves no observed field
 * slots and rejects every binding variable.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  public final ViewGroup container;

  public ContainerBinding(DataBindingComponent context, View root, ViewGroup container) {
    super(context, root, 0);
    this.container = container;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
