package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds an item's container, name text and two icons. Subclasses must pass them in the order
 * container, selectionIcon, currentIcon, nameText.
 */
public abstract class SelectableItemBinding2 extends androidx.databinding.s_2 {

    @NonNull
    public final ImageView currentIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView selectionIcon;

    public SelectableItemBinding2(androidx.databinding.f_2 component, View view, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, TextView textView) {
        super(component, 0, view);
        this.container = frameLayout;
        this.selectionIcon = imageView;
        this.currentIcon = imageView2;
        this.nameText = textView;
    }
}
