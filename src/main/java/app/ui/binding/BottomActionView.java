package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellara.driver.viewmodel.DriverOrderViewModel;

/**
 * Views and view model of layout_process_buttons_v2, the order-process action bar that the
 * process pages include (OrderDialogBinding builds it).
 */
public abstract class BottomActionView extends ViewDataBinding {
    public final FrameLayout actionButton;
    public final ImageView actionPrimary;
    public final LinearLayout contentLayout;
    /** The cancel control: actionButton under the name the navigation page uses. */
    public final FrameLayout actionSecondary;
    /** The unread-message badge. */
    public final TextView tvUnreadMsgCount;
    public final LinearLayout bottomBox;
    public final LinearLayout actionLayout;
    public DriverOrderViewModel viewModel;

    public BottomActionView(DataBindingComponent bindingComponent, View root, FrameLayout actionButton,
            ImageView actionPrimary, LinearLayout contentLayout, TextView tvUnreadMsgCount) {
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.actionPrimary = actionPrimary;
        this.contentLayout = contentLayout;
        this.actionSecondary = actionButton;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
        this.bottomBox = contentLayout;
        this.actionLayout = contentLayout;
    }

    public abstract void setViewModel(DriverOrderViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
