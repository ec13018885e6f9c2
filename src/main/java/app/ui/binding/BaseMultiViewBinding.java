/*
 * Holds five plain views (top and bottom lines, left, right and center) and observes no data;
 * setVariable rejects every id.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMultiViewBinding extends ViewDataBinding {
    public final View topLine;
    public final View leftView;
    public final View rightView;
    public final View bottomLine;
    public final View centerView;

    public BaseMultiViewBinding(DataBindingComponent component, View view, View topLine, View leftView,
            View rightView, View bottomLine, View centerView) {
        // Zero observed-field slots, since nothing here is watched for changes.
        super(component, view, 0);
        this.topLine = topLine;
        this.leftView = leftView;
        this.rightView = rightView;
        this.bottomLine = bottomLine;
        this.centerView = centerView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller no variable with this id exists here.
        return false;
    }
}
