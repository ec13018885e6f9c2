/*
 * Typed access to the single container view of the service-time layout. FragmentMainBinding holds
 * two instances of it, one per include. It declares no bindable variables, so it only exposes that
 * view.
 */
package com.vellara.driver.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for the layout_service_time include of the older home (fragment_main).
 */
public abstract class LayoutServiceTimeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mainServiceTimeContainer;

    protected LayoutServiceTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull LinearLayout mainServiceTimeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainServiceTimeContainer = mainServiceTimeContainer;
    }

}
