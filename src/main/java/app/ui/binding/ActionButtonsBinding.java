/*
 * Declares an abstract data binding that stores a confirm button and a reset button passed in by a
 * subclass. It registers no observable fields and accepts no binding variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public static final int NONE = 0;
    public final Button confirmButton;
    public final Button resetButton;
    public ActionButtonsBinding(DataBindingComponent component, View root, Button confirmButton, Button resetButton) {
        // The 0 is the local field count, so this binding has no observable slots to register.
        super(component, root, 0);
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
