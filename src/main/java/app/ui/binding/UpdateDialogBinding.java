/*
 * Concrete binding for the version-update dialog. It forwards eight views to
 * BaseUpdateDialogBinding in their given order and binds no expressions, so content reaches the
 * views only through their public fields. A single dirty bit records an invalidation until the
 * next rebind.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydavik.view.LineProView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class UpdateDialogBinding extends BaseUpdateDialogBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags;

  static {
    // Ten ids map to indices 1 to 10; the constructor shown here takes its views as arguments and
    // does not read this map.
    viewIdMap.put(ViewIds.top_icon, 1);
    viewIdMap.put(ViewIds.title, 2);
    viewIdMap.put(ViewIds.tvVersionName, 3);
    viewIdMap.put(ViewIds.tv_info, 4);
    viewIdMap.put(ViewIds.content, 5);
    viewIdMap.put(ViewIds.loadingTitle, 6);
    viewIdMap.put(ViewIds.line_progress_view, 7);
    viewIdMap.put(ViewIds.back_downlaod, 8);
    viewIdMap.put(ViewIds.negative_button, 9);
    viewIdMap.put(ViewIds.positive_button, 10);
  }

  public UpdateDialogBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView loadingTitle, @NonNull final TextView title,
      @NonNull final LineProView backDownlaod, @NonNull final TextView bEventNowTime,
      @NonNull final Button negativeButton, @NonNull final Button rlRegionContent,
      @NonNull final ScrollView segmentedButton1, @NonNull final TextView tvInfo) {
    // Argument order passes through unchanged, so the base's assignments decide where each view
    // ends up, including the title field receiving the first TextView.
    super(bindingComponent, root, loadingTitle, title, backDownlaod, bEventNowTime, negativeButton, rlRegionContent, segmentedButton1, tvInfo);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so every change is reported as unhandled.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Rebinding only clears the flag under the lock; no view is written.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Setting 0x1 keeps hasPendingBindings true until the scheduled rebind clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /** Inflates dialog_version_update and builds its binding. */
  public static UpdateDialogBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, LayoutRes.dialog_version_update, null, false);
  }
}
