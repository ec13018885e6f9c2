/*
 * Base for the version-update dialog: it keeps the dialog's text views, progress bar, two buttons
 * and scroll view. It has no observable slots and accepts no binding variable, and
 * UpdateDialogBinding's rebind writes nothing to these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydavik.view.LineProView;

public abstract class BaseUpdateDialogBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;
  public final TextView title;
  public final TextView tvVersionName;
  public final LineProView lineProgressView;
  public final TextView loadingTitle;
  public final Button negativeButton;
  public final Button positiveButton;
  public final ScrollView contentScroll;
  public final TextView tvInfo;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * The argument order is the only mapping from callers to fields: the back-download text, the
   * description, the progress bar, the downloading label, the two buttons, the description's
   * scroll view and the version label.
   */
  public BaseUpdateDialogBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView loadingTitle,
      @NonNull final TextView title, @NonNull final LineProView backDownlaod,
      @NonNull final TextView bEventNowTime, @NonNull final Button negativeButton,
      @NonNull final Button rlRegionContent, @NonNull final ScrollView segmentedButton1,
      @NonNull final TextView tvInfo) {
    // Zero slots, so no observable is ever registered for this dialog.
    super(bindingComponent, root, 0);
    // The title field gets the first TextView argument and tvVersionName the second; the
    // loadingTitle field gets the fourth argument, not the parameter named loadingTitle.
    this.title = loadingTitle;
    this.tvVersionName = title;
    this.lineProgressView = backDownlaod;
    this.loadingTitle = bEventNowTime;
    this.negativeButton = negativeButton;
    this.positiveButton = rlRegionContent;
    this.contentScroll = segmentedButton1;
    this.tvInfo = tvInfo;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is recognized.
    return false;
  }
}
