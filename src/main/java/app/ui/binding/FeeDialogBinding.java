/*
 * Holds the title, close text, content container and positive button of a fee dialog layout. It
 * declares no variables and observes no data sources, so it only carries views for callers to
 * configure directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FeeDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView feeCloseText;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first TextView argument becomes titleText and the second feeCloseText; passing them the
     * other way round silently swaps the two views.
     */
    public FeeDialogBinding(DataBindingComponent component, View view, TextView textView, FrameLayout frameLayout, Button button, TextView textView2) {
        // Zero observed sources: nothing in this layout follows live data.
        super(component, view, 0);
        this.titleText = textView;
        this.contentContainer = frameLayout;
        this.positiveButton = button;
        this.feeCloseText = textView2;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
