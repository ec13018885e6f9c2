/*
 * Base binding holding a left and a right text view; it tracks no observables and refuses every
 * variable, so nothing is bound to the two fields automatically.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {
    public final TextView textLeft;
    public final TextView textRight;

    public BaseTextBinding(DataBindingComponent bindingComponent, View root, TextView textLeft, TextView textRight) {
        // Zero observable fields are declared.
        super(bindingComponent, root, 0);
        this.textLeft = textLeft;
        this.textRight = textRight;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
