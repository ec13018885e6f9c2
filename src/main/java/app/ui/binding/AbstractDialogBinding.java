/*
 * Base binding for a dialog layout with title and content texts and negative and positive buttons.
 * DialogBinding adds the dirty-flag handling on top of these final view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogBinding extends ViewDataBinding {
    public static final int NO_FLAGS;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView contentView;
    public final TextView titleView;

    static {
        NO_FLAGS = 0;
    }

    public AbstractDialogBinding(DataBindingComponent bindingComponent, View root, TextView title, Button negativeButton, Button positiveButton, TextView content) {
        // Zero observable local fields are reserved, which is why DialogBinding.onFieldChange has
        // no ids to dispatch.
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
