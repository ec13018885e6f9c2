/*
 * Holds a title bar's start view, end view and content layout, all handed in by the constructor;
 * it reserves no observed slots and setVariable rejects every id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBarBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final View startView;
    public final View endView;
    public final LinearLayout contentLayout;

    static {
        // Set in the static block, so the field is not a compile-time constant.
        DEFAULT_ID = 0;
    }

    public BaseTitleBarBinding(DataBindingComponent component, View view, View startView, View endView,
            LinearLayout contentLayout) {
        super(component, view, 0);
        this.startView = startView;
        this.endView = endView;
        this.contentLayout = contentLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
