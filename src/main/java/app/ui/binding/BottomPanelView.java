/*
 * Base for the order-panel binding: it keeps the panel's title, state, message, submit button and
 * icon, plus a DriverOrderViewModel field that setViewModel implementations fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

/**
 * Views and view model of layout_grab_detail_info, the order panel at the bottom of the hall
 * order detail page (LayoutGrabDetailInfoBinding builds it).
 */
public abstract class BottomPanelView extends ViewDataBinding {
    public final TextView titleView;
    public final TextView stateTv;
    public final TextView msgTv;
    public final Button submitButton;
    public final ImageView iconView;
    public DriverOrderViewModel viewModel;

    public BottomPanelView(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView stateTv, TextView msgTv, Button submitButton, ImageView iconView) {
        // The local field count comes from the extending class, which owns the observed values;
        // LayoutGrabDetailInfoBinding passes 6.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.stateTv = stateTv;
        this.msgTv = msgTv;
        this.submitButton = submitButton;
        this.iconView = iconView;
    }

    /**
     * Implementations store the model and schedule their own rebind, since setVariable refuses
     * every id.
     */
    public abstract void setViewModel(DriverOrderViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
