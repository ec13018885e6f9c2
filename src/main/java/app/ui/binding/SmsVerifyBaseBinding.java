/*
 * Holds the SMS verification screen's views as final fields: an address container, a tips text,
 * four single-code inputs and a toolbar. It registers zero observed fields with ViewDataBinding
 * and rejects every layout variable, so subclasses only manage dirty state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SmsVerifyBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ConstraintLayout addressLayout;
    public final TextView phoneCheckTips;
    public final EditText smsCodeOne;
    public final EditText smsCodeTwo;
    public final EditText smsCodeThree;
    public final EditText smsCodeFour;
    public final View toolbar;

    public SmsVerifyBaseBinding(DataBindingComponent component, View root,
            ConstraintLayout addressLayout, TextView phoneCheckTips,
            EditText smsCodeOne, EditText smsCodeTwo, EditText smsCodeThree,
            EditText smsCodeFour, View toolbar) {
        // The 0 is the local observed-field count, so this binding registers no LiveData or
        // observable sources.
        super(component, root, 0);
        this.addressLayout = addressLayout;
        this.phoneCheckTips = phoneCheckTips;
        this.smsCodeOne = smsCodeOne;
        this.smsCodeTwo = smsCodeTwo;
        this.smsCodeThree = smsCodeThree;
        this.smsCodeFour = smsCodeFour;
        this.toolbar = toolbar;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
