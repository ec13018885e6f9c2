/*
 * Abstract binding for the grab order detail screen. It holds an included title bar binding, a
 * root constraint layout and an included bottom binding, which is stored as a plain
 * ViewDataBinding. Two constructors accept the bottom binding as either of two binding types, so
 * code that needs type-specific calls casts viewModelHolder back to the type it was built with.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class GrabDetailBaseBinding extends ViewDataBinding {
    public final FlightLabelVipBinding infoBinding;
    public final ViewDataBinding viewModelHolder;
    public final ConstraintLayout rootLayout;
    public GrabDetailBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull BottomPanelView bottomPanel) {
        // Seven local field slots, which match ids 0 to 6 handled by the subclasses'
        // onFieldChange.
        super(bindingComponent, root, 7);
        this.infoBinding = titleBar;
        this.rootLayout = rootLayout;
        // Widened here to ViewDataBinding, so callers must cast it back before using type-specific
        // setters.
        this.viewModelHolder = bottomPanel;
    }
    public GrabDetailBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull FlightLabelVipBinding titleBar, @androidx.annotation.NonNull ModelSettingItemBinding bottomPanel, @androidx.annotation.NonNull ConstraintLayout rootLayout) {
        super(bindingComponent, root, 7);
        this.infoBinding = titleBar;
        this.viewModelHolder = bottomPanel;
        this.rootLayout = rootLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
