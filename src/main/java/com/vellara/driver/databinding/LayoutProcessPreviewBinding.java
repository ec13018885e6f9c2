package com.vellara.driver.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for the layout_process_preview include of the older order preview page.
 */
public abstract class LayoutProcessPreviewBinding extends ViewDataBinding {
    protected LayoutProcessPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
