/*
 * Holds a layout's call button, continue button and tips text view as final fields for subclasses.
 * It registers zero observed fields with ViewDataBinding and accepts no layout variables, because
 * setVariable reports false for every id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final Button callButton;
    public final Button continueButton;
    public final TextView tipsView;

    public ButtonsBaseBinding(View root, Button callButton,
                              Button continueButton, TextView tipsView,
                              DataBindingComponent component) {
        super(component, root, 0);
        this.callButton = callButton;
        this.continueButton = continueButton;
        this.tipsView = tipsView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
