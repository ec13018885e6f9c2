/*
 * Abstract data binding for an agreement dialog with two buttons and three text views. The
 * constructor copies each view it is given into a final field, and no bindable variable is
 * accepted.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AgreementDialogBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final Button negativeButton;
    public final Button positiveButton;
    public final TextView contentView;
    public final TextView contentView2;
    public final TextView agreementView;
    public AgreementDialogBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull Button negativeButton, @androidx.annotation.NonNull Button positiveButton, @androidx.annotation.NonNull TextView content, @androidx.annotation.NonNull TextView content2, @androidx.annotation.NonNull TextView agreement) {
        // Zero observed local fields, so subclasses have no change notice to dispatch.
        super(bindingComponent, root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.contentView = content;
        this.contentView2 = content2;
        this.agreementView = agreement;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false: this layout declares no variables, so any id passed in is
        // rejected.
        return false;
    }
}
