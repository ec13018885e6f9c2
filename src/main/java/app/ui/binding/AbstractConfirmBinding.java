/*
 * Base binding for a confirm layout that holds a title, a content text and negative and positive
 * buttons as final view references. It tracks no observable data and accepts no layout variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConfirmBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView contentView;
    public final TextView titleView;

    static {
        NO_FLAGS = 0;
    }

    public AbstractConfirmBinding(DataBindingComponent bindingComponent, View root, TextView title, Button negativeButton, Button positiveButton, TextView content) {
        // Passes 0 as the count of observable local fields, so no LiveData or flow listener slots
        // are reserved.
        super(bindingComponent, root, 0);
        this.titleView = title;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentView = content;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
