/*
 * Holds the negative button, positive button and content text of a confirm dialog layout, with no
 * bindable variables and no observed data sources. Subclasses supply the rebind logic; this type
 * only stores the views its constructor receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView content;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfirmDialogBinding(View view, Button negativeButton, Button positiveButton, TextView textView, DataBindingComponent component) {
        // The trailing 0 tells the base class this layout observes no data sources, so no change
        // listener slots exist.
        super(component, view, 0);
        this.content = textView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }
}
