package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * Has no binding expressions, so b() only clears the flags and k() accepts no source.
 * sViewsWithIds gives the name text and two icons slots 1 to 3.
 */
public final class SelectableItemBindingImpl extends SelectableItemBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.tv_name, 1);
        sViewsWithIds.put(ViewIds.iv_slt, 2);
        sViewsWithIds.put(ViewIds.iv_current, 3);
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean k(int i, int i2, Object obj) {
        return false;
    }

    /**
     * Bit 1 is the only flag. It stays set, and g() keeps returning true, until b() runs.
     */
    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        m();
    }

    public SelectableItemBindingImpl(androidx.databinding.f_2 bindingComponent, View rootView, FrameLayout container, ImageView selectionIcon, ImageView currentIcon, TextView nameText) {
        super(bindingComponent, rootView, container, selectionIcon, currentIcon, nameText);
    }
}
