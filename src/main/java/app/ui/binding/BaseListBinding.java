/*
 * Base binding for a list layout: a frame container and a RecyclerView as final fields, with no
 * observables and no accepted variables, so the list is filled only through rvList.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final FrameLayout flContainer;
    public final RecyclerView rvList;

    static {
        // Always 0, assigned once when the class loads.
        DEFAULT_ID = 0;
    }

    public BaseListBinding(DataBindingComponent bindingComponent, View root, FrameLayout flContainer, RecyclerView rvList) {
        super(bindingComponent, root, 0);
        this.flContainer = flContainer;
        this.rvList = rvList;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
