package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.s_2;

/**
 * Holds the container, selection icon and name view of one item.
 */
public abstract class SelectableItemBaseBinding extends s_2 {
    public final FrameLayout frameLayout;
    public final ImageView selectedIcon;
    public final TextView nameView;
    /**
     * The three parameters have different types, so a misordered call fails to compile.
     */
    public SelectableItemBaseBinding(@androidx.annotation.NonNull androidx.databinding.f_2 bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FrameLayout frameLayout, @androidx.annotation.NonNull ImageView selectedIcon, @androidx.annotation.NonNull TextView name) {
        // The 0 fits SelectableItemBinding, whose k() observes no fields.
        super(bindingComponent, 0, root);
        this.frameLayout = frameLayout;
        this.selectedIcon = selectedIcon;
        this.nameView = name;
    }
}
