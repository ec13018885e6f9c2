/*
 * Base binding for an account input form: a title and subtitle, three text inputs separated by
 * plain views, a form layout and an action button, plus a public view model field. Every view
 * reference arrives through the constructor and is stored as is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.AccountViewModel;

/**
 * Base for an account input form. The view fields are final and set once; viewModel can be
 * reassigned.
 */
public abstract class AbstractInputFormBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final AppCompatButton actionButton;
    public final LinearLayout formLayout;
    public final View separatorOne;
    public final View separatorTwo;
    public final View separatorThree;
    public final EditText inputFirst;
    public final EditText inputSecond;
    public final EditText inputThird;
    public final View separatorFour;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Not reached through setVariable, which always returns false here, so callers assign it
     * directly. Nothing in this class marks bindings dirty when they do.
     */
    public AccountViewModel viewModel;

    static {
        NO_FLAGS = 0;
    }

    public AbstractInputFormBinding(DataBindingComponent bindingComponent, View root, AppCompatButton actionButton, LinearLayout formLayout, View separatorOne, View separatorTwo, View separatorThree, EditText inputFirst, EditText inputSecond, EditText inputThird, View separatorFour, TextView titleText, TextView subtitleText) {
        // Reserves three observable local field slots for a subclass to register LiveData or flow
        // sources under ids 0 to 2.
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.formLayout = formLayout;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
        this.separatorThree = separatorThree;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.separatorFour = separatorFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
