package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.databinding.s_2;

public abstract class BaseBalanceBinding extends s_2 {
    public static final int DEFAULT_ID;
    public final TextView tvFirst;
    public final TextView tvSecond;

    static {
        // Because it is assigned in a static block, DEFAULT_ID is not a compile-time constant and
        // is not inlined into other classes.
        DEFAULT_ID = 0;
    }

    public BaseBalanceBinding(f_2 bindingComponent, View root, TextView tvFirst, TextView tvSecond) {
        super(bindingComponent, 0, root);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }
}
