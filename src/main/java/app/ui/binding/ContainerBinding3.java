/*
 * Binding for a layout that has a single FrameLayout container and nothing to bind.
 * executeBindings only clears the dirty flag that invalidateAll sets, so hasPendingBindings is
 * true only between an invalidation and the next rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ContainerBinding3 extends ViewDataBinding {
  public long mDirtyFlags;
  public final FrameLayout container;

  /**
   * container is marked nullable, so users of the field must check it before use.
   */
  public ContainerBinding3(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, @Nullable final FrameLayout container) {
    super(bindingComponent, root, 0);
    this.container = container;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing under the instance lock pairs with the locked write in invalidateAll.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
