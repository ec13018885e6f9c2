/*
 * Binding for a list row with a name label and a check box. It binds no expressions, so its dirty
 * flag only records that a rebind was asked for. The getters look views up from the root, and the
 * container comes from the parent binding class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class CheckableItemBinding extends ContainerBinding {

    /**
     * Maps each view id to its binding slot: 1 for the label, 2 for the check box.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.tv_name, 1);
        sViewsWithIds.put(ViewIds.check_box, 2);
    }

    public long dirtyFlags;

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, ViewGroup contentGroup) {
        super(bindingComponent, root, contentGroup);
    }
    /** The item's views, for the heat map type list (HeatMapTypeAdapter). */
    public final TextView getTvName() {
        // Searches the root again on every call instead of caching the view, so it returns null if
        // the root has no view with this id.
        return getRoot().findViewById(ViewIds.tv_name);
    }

    public final CheckBox getCheckBox() {
        return getRoot().findViewById(ViewIds.check_box);
    }

    public final ViewGroup getItemHeatmapType() {
        return container;
    }

    @Override
    public final void executeBindings() {
        // With nothing bound, a pass only clears the bit that invalidateAll set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
