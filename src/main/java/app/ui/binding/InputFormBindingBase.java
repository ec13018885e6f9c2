/*
 * Base binding for an input form layout. It keeps the form's views in public final fields,
 * observes no fields (it passes a count of 0 to the superclass) and accepts no variables, so
 * subclasses drive only the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class InputFormBindingBase extends ViewDataBinding {

    public final LinearLayout formContainer;
    public final TextView incrementButton;
    public final TextView decrementButton;
    public final View divider;
    public final LinearLayout contentContainer;
    public final TextView hintText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final EditText inputField;
    public final TextView confirmText;
    public final TextView cancelText;
    public final TextView errorText;

    public InputFormBindingBase(DataBindingComponent _bindingComponent, View _root, LinearLayout _formContainer, TextView _titleText, TextView _subtitleText, View _divider, LinearLayout _contentContainer, TextView _labelText, TextView _valueText, TextView _hintText, EditText _inputField, TextView _confirmText, TextView _cancelText, TextView _errorText) {
        // A count of zero means there are no registration slots for change notifications.
        super(_bindingComponent, _root, 0);
        // Fields are filled by position: the n-th view argument goes into the n-th declared field,
        // whatever the parameter is called. Callers must therefore pass views in field order; for
        // example, the second argument becomes incrementButton and the seventh becomes titleText.
        this.formContainer = _formContainer;
        this.incrementButton = _titleText;
        this.decrementButton = _subtitleText;
        this.divider = _divider;
        this.contentContainer = _contentContainer;
        this.hintText = _labelText;
        this.titleText = _valueText;
        this.subtitleText = _hintText;
        this.inputField = _inputField;
        this.confirmText = _confirmText;
        this.cancelText = _cancelText;
        this.errorText = _errorText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
