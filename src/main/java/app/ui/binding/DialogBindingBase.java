/*
 * Common base for dialog bindings that take no layout variables: setVariable returns false for
 * every id.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {

    public DialogBindingBase(Object _bindingComponent, int _localFieldCount, View _root) {
        // Passes the arguments on in the root-then-count order that the superclass constructor
        // takes.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
