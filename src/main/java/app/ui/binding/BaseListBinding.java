package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;
import androidx.databinding.s_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends s_2 {
    public static final int DEFAULT_ID;
    public final FrameLayout flContainer;
    public final RecyclerView rvList;

    static {
        // Assigning it in a static block means DEFAULT_ID is not a compile-time constant, so users
        // read it at run time.
        DEFAULT_ID = 0;
    }

    public BaseListBinding(f_2 bindingComponent, View root, FrameLayout flContainer, RecyclerView rvList) {
        super(bindingComponent, 0, root);
        this.flContainer = flContainer;
        this.rvList = rvList;
    }
}
