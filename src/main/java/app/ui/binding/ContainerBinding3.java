package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.f_2;
import androidx.databinding.s_2;

/**
 * Binding for one container with no observed fields. Only bit 0x1 is used.
 */
public final class ContainerBinding3 extends s_2 {
  public long mDirtyFlags;
  public final FrameLayout container;

  public ContainerBinding3(@NonNull final f_2 bindingComponent,
      @NonNull final View root, @Nullable final FrameLayout container) {
    super(bindingComponent, 0, root);
    this.container = container;
  }

  /**
   * No field is registered, so this always returns false.
   */
  @Override
  public final boolean k(final int localFieldId, final int fieldId, final Object object) {
    return false;
  }

  @Override
  public final void b() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean g() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * g() reports true from here until b() resets the flag.
   */
  @Override
  public final void h() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    m();
  }
}
