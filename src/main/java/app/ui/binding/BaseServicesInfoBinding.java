/*
 * Gives typed access to the views of an in-service order row; nothing is observed, since the base
 * is told of 0 local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of an in-service order row (item_service_order_inservice), filled by OrderListAdapter.
 */
public abstract class BaseServicesInfoBinding extends ViewDataBinding {
    public final TextView waitTimeLayout;
    public final TextView cardContainer;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView waitTimeDivider;
    public final TextView vehicleTypeText;
    public final TextView vehicleNumberText;
    public final TextView vipBadge;

    public BaseServicesInfoBinding(DataBindingComponent bindingComponent, View root, TextView callButton,
            TextView lookButton, ImageView statusIcon, TextView statusText, TextView statusSubText,
            TextView vehicleTypeText, TextView vehicleNumberText, TextView vipBadge) {
        super(bindingComponent, root, 0);
        // Three parameters land under other field names: callButton in waitTimeLayout, lookButton
        // in cardContainer and statusSubText in waitTimeDivider. Callers reading a field get the
        // view passed in that position.
        this.waitTimeLayout = callButton;
        this.cardContainer = lookButton;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.waitTimeDivider = statusSubText;
        this.vehicleTypeText = vehicleTypeText;
        this.vehicleNumberText = vehicleNumberText;
        this.vipBadge = vipBadge;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }
}
