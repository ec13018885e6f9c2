package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import id.ss564.lib.slidingbutton.SlidingButton;

public abstract class SlidingButtonBindingBase extends ViewDataBinding {

    public static final int NONE = 0;
    public final SlidingButton slidingButton;

    public SlidingButtonBindingBase(f_2 _bindingComponent, View _root, SlidingButton _slidingButton) {
        // Zero slots: this binding observes nothing and only holds the button reference.
        super(_bindingComponent, 0, _root);
        this.slidingButton = _slidingButton;
    }

}
