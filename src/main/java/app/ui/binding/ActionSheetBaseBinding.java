/*
 * Abstract data binding for an action sheet layout that keeps three text views in final fields; it
 * declares no bindable variables and observes no fields, so subclasses only have to manage a dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ActionSheetBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final TextView takePhotosView;
    public final TextView pickPhotosView;
    public final TextView cancelView;
    public ActionSheetBaseBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, @androidx.annotation.NonNull TextView cancel, @androidx.annotation.NonNull TextView pickPhotos, @androidx.annotation.NonNull TextView takePhotos) {
        // Zero local fields: nothing in this layout is watched for changes, so no change notice
        // can reach onFieldChange.
        super(bindingComponent, root, 0);
        this.takePhotosView = takePhotos;
        this.pickPhotosView = pickPhotos;
        this.cancelView = cancel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
