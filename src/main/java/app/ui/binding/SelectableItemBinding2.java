/*
 * Holds a selectable list item's container, name text, selection icon and current-item icon, with
 * no variables and no observed sources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView currentIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView selectionIcon;

    /**
     * The first ImageView argument becomes selectionIcon and the second currentIcon; swapping them
     * swaps which icon callers show.
     */
    public SelectableItemBinding2(DataBindingComponent component, View view, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        super(component, view, 0);
        this.container = frameLayout;
        this.selectionIcon = imageView;
        this.currentIcon = imageView2;
        this.nameText = textView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id: no variable can be set.
        return false;
    }
}
