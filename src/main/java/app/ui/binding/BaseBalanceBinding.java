/*
 * Base binding that holds two text views and no bound data; it declares zero observable fields and
 * refuses every variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBalanceBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final TextView tvFirst;
    public final TextView tvSecond;

    static {
        // Always 0, assigned once when the class loads.
        DEFAULT_ID = 0;
    }

    public BaseBalanceBinding(DataBindingComponent bindingComponent, View root, TextView tvFirst, TextView tvSecond) {
        super(bindingComponent, root, 0);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
