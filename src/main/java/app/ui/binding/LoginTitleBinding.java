/*
 * Binding for a login title layout that binds no expressions; its single dirty bit only records
 * whether invalidateAll has been followed by a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.res.ViewIds;

public final class LoginTitleBinding extends DialogBindingBase {
  // Maps view ids to their index in the binding's view array.
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags;

  static {
    viewIdMap.put(ViewIds.loginTitle, 1);
  }

  public LoginTitleBinding(final Object bindingComponent, final int localFieldCount,
      @NonNull final View root) {
    // Construction is delegated to DialogBindingBase with the given component and local field
    // count.
    super(bindingComponent, localFieldCount, root);
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so a field change never marks this binding dirty.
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
