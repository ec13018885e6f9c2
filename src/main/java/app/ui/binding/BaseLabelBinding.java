package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.f_2;
import androidx.databinding.s_2;

/**
 * Holds one label view and declares 0 local fields, matching LabelBinding.
 */
public abstract class BaseLabelBinding extends s_2 {
  public final TextView labelText;

  public BaseLabelBinding(@NonNull final f_2 bindingComponent,
      @NonNull final View root, @NonNull final TextView labelText) {
    super(bindingComponent, 0, root);
    this.labelText = labelText;
  }
}
