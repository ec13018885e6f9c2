package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The ViewDataBinding members that com.vellara.driver.DataBinderMapperImpl calls while it builds
 * bindings in place of their constructors. They are protected in ViewDataBinding; this class, in
 * its package, hands them on.
 */
public final class MapperSupport {
    private MapperSupport() {
    }

    public static Object[] mapBindings(View root, int numBindings, ViewDataBinding.IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding included) {
        binding.setContainedBinding(included);
    }
}
