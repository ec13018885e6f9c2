/*
 * Concrete binding for the label layout. It binds no expressions: invalidateAll sets bit 0x1 and
 * executeBindings clears it, and that flag only keeps hasPendingBindings accurate between an
 * invalidation and the rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class LabelBinding extends BaseLabelBinding {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags;

  static {
    viewIdMap.put(ViewIds.label_text_view, 1);
  }

  public LabelBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
      @NonNull final TextView labelTextView) {
    // Passes the label view to BaseLabelBinding, which exposes it as labelText.
    super(bindingComponent, root, labelTextView);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observables are registered, so a field change never makes this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
