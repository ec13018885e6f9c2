/*
 * Base binding for a titled card layout, holding a title, a divider, a container and one more view
 * as final fields, with every layout variable refused.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final View divider;
    public final ConstraintLayout container;
    public final View view;

    public BaseCardBinding(DataBindingComponent bindingComponent, View root, TextView tvTitle, View divider,
            ConstraintLayout container, View view) {
        // Reserves one observable slot, unlike the bases that pass 0, so a subclass may register a
        // single observable under local field id 0.
        super(bindingComponent, root, 1);
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.container = container;
        this.view = view;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
