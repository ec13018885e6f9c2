package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.s_2;

/**
 * Fields are set once in the constructor and never reassigned.
 */
public abstract class BaseCardBinding extends s_2 {
    public final TextView tvTitle;
    public final View divider;
    public final ConstraintLayout container;
    public final View view;

    public BaseCardBinding(f_2 bindingComponent, View root, TextView tvTitle, View divider,
            ConstraintLayout container, View view) {
        // Passes 1, unlike the list, balance, text and activity bases, which pass 0.
        super(bindingComponent, 1, root);
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.container = container;
        this.view = view;
    }
}
