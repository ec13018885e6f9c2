package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

public abstract class BaseTextBinding extends s_2 {
    public final TextView textLeft;
    public final TextView textRight;

    public BaseTextBinding(f_2 bindingComponent, View root, TextView textLeft, TextView textRight) {
        // Passes 0, and both fields are final and set only here.
        super(bindingComponent, 0, root);
        this.textLeft = textLeft;
        this.textRight = textRight;
    }
}
