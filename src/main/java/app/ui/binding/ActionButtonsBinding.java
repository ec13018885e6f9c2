package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

/**
 * Same shape as ActionButtonsBindingBase: two final buttons and 0 passed to the superclass.
 */
public abstract class ActionButtonsBinding extends s_2 {

    public static final int NONE = 0;
    public final Button confirmButton;
    public final Button resetButton;
    public ActionButtonsBinding(f_2 component, View root, Button confirmButton, Button resetButton) {
        super(component, 0, root);
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
    }
}
