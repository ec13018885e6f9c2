/*
 * Declares an abstract data binding base that keeps a confirm and a reset button for its
 * subclasses, such as ResetContinueBinding. It has no observable slots and accepts no binding
 * variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBindingBase extends ViewDataBinding {


    public static final int NONE = 0;

    public final Button confirmButton;
    public final Button resetButton;
    public ActionButtonsBindingBase(DataBindingComponent component, View root, Button confirmButton, Button resetButton) {
        super(component, root, 0);
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, which data binding reads as the variable not belonging to
        // this layout.
        return false;
    }
}
