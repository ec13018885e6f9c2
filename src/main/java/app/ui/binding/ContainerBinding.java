package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

public abstract class ContainerBinding extends androidx.databinding.s_2 {
  public final ViewGroup container;

  public ContainerBinding(androidx.databinding.f_2 context, View root, ViewGroup container) {
    // The 0 matches HomeBinding, whose k() handles no local field ids.
    super(context, 0, root);
    this.container = container;
  }
}
