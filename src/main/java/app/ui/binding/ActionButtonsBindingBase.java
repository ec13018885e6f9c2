package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

public abstract class ActionButtonsBindingBase extends s_2 {


    public static final int NONE = 0;

    public final Button confirmButton;
    public final Button resetButton;
    public ActionButtonsBindingBase(f_2 component, View root, Button confirmButton, Button resetButton) {
        // The 0 fits ResetContinueBinding, whose k() observes no fields.
        super(component, 0, root);
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
    }
}
