/*
 * Keeps the layout's map navigation view in a final field for a subclass; it reserves no observed
 * slots and accepts no layout variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.navi.AMapNaviView;

public abstract class BaseNaviBinding extends ViewDataBinding {
    public final AMapNaviView naviView;

    public BaseNaviBinding(DataBindingComponent component, View view, AMapNaviView naviView) {
        super(component, view, 0);
        this.naviView = naviView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
