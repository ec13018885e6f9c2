/*
 * Base binding for a team choice screen holding a radio group of teams and an enter button. It
 * tracks no observable sources and accepts no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTeamEnterBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final Button enterButton;
    public final RadioGroup teamGroup;

    static {
        NO_FLAGS = 0;
    }

    public AbstractTeamEnterBinding(DataBindingComponent bindingComponent, View root, Button enterButton, RadioGroup teamGroup) {
        // With zero local field slots no source is registered, and TeamGroupBinding relies on this
        // by ignoring every field change.
        super(bindingComponent, root, 0);
        this.enterButton = enterButton;
        this.teamGroup = teamGroup;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
