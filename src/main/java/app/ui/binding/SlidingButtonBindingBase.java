/*
 * Base binding that exposes a single SlidingButton view, registers no observable fields and
 * rejects every layout variable.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class SlidingButtonBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    public final SlidingButton slidingButton;

    public SlidingButtonBindingBase(DataBindingComponent _bindingComponent, View _root, SlidingButton _slidingButton) {
        // A count of zero leaves no slots for change registration.
        super(_bindingComponent, _root, 0);
        this.slidingButton = _slidingButton;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
