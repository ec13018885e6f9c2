/*
 * Abstract binding for a selectable list item made of a frame layout, a selection icon and a name
 * text view, held in final fields; it has no variables and observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class SelectableItemBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageView selectedIcon;
    public final TextView nameView;
    public SelectableItemBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FrameLayout frameLayout, @androidx.annotation.NonNull ImageView selectedIcon, @androidx.annotation.NonNull TextView name) {
        // Zero local fields, so subclass change handlers never receive a notice.
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.selectedIcon = selectedIcon;
        this.nameView = name;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
