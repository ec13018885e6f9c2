package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

/**
 * Binding with no observable sources. k() never reports a change, and b() only clears the pending
 * flag.
 */
public final class FrameLayoutBinding extends s_2 {
    public static final int VIEW_ID_COUNT;
    public long dirtyFlags;
    public final FrameLayout frameLayout;

    static {
        VIEW_ID_COUNT = 0;
    }

    public FrameLayoutBinding(f_2 bindingComponent, View root, FrameLayout frame) {
        super(bindingComponent, 0, root);
        this.frameLayout = frame;
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void h() {
        synchronized (this) {
            // Bit 0 is the only flag. g() reports it until the next b() clears it.
            this.dirtyFlags = 1L;
        }
        m();
    }

    @Override
    public final boolean k(int localFieldId, int fieldId, Object data) {
        return false;
    }
}
