/*
 * Base binding for the district select map screen. It keeps the button, title, map, region box,
 * district list and related views as final fields, plus a mutable view model reference that a
 * subclass reads during its bindings pass. Instances come from inflate, which asks DataBindingUtil
 * for the binding of that layout.
 */
package app.ui.binding;

import app.res.LayoutRes;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.vellara.driver.viewmodel.DistrictSelectViewModel;

public abstract class BaseMapBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Not final and not set through setVariable; assigning it sets no dirty bit, so a subclass
     * sees the new value only on its next bindings pass.
     */
    public DistrictSelectViewModel mViewModel;
    public final Button btnOk;
    public final TextView tvTitle;
    public final View line;
    public final MapView mapview;
    public final ConstraintLayout regionBox;
    public final RecyclerView rvDistrict;
    public final View tvSaveTitle;

    static {
        DEFAULT_ID = 0;
    }

    public BaseMapBinding(DataBindingComponent bindingComponent, View root, Button btnOk, TextView tvTitle, View line,
            MapView mapview, ConstraintLayout regionBox, RecyclerView rvDistrict, View tvSaveTitle) {
        // One observable slot is reserved; the subclass uses slot 0 for the view model's loading
        // state.
        super(bindingComponent, root, 1);
        this.btnOk = btnOk;
        this.tvTitle = tvTitle;
        this.line = line;
        this.mapview = mapview;
        this.regionBox = regionBox;
        this.rvDistrict = rvDistrict;
        this.tvSaveTitle = tvSaveTitle;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /** Inflates activity_district_select and builds its binding. */
    public static BaseMapBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root view unattached, so the caller
        // has to add it to a container.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_district_select, null, false);
    }
}
