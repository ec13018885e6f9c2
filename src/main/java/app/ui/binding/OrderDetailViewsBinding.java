/*
 * Declares typed references to an order-detail layout's views on top of ViewDataBinding. The
 * constructor receives each view already located and stores it in a public final field, and tells
 * the base class to reserve 26 observable slots. setVariable rejects every id, so this class binds
 * no data by itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The class is abstract, so instances come from a subclass that supplies the views. Every field is
 * assigned once in the constructor and never changes after that.
 */
public abstract class OrderDetailViewsBinding extends ViewDataBinding {
    
    public final ConstraintLayout rootLayout;
    public final View topDivider;
    public final View bottomDivider;
    public final LinearLayout detailLayout;
    public final CardView orderCard;
    public final LinearLayout priceBox;
    public final TextView priceText;
    public final TextView addressText;
    public final FlightLabelVipBinding toolbarLayout;
    public final ImageView routeMapIcon;
    public final ImageView bgIcon;
    public final FrameLayout mapContainer;
    public final ConstraintLayout serviceLayout;
    public final BottomActionView startAction;
    public final BottomActionView endAction;
    public final ConstraintLayout headerLayout;
    public final TextView orderIdText;
    public final TextView timeText;
    public final TextView vipText;
    public final TextView phoneText;
    public final TextView portText;
    public final View statusBar;
    public final TextView tipsText;

    /**
     * Each argument is stored exactly as given with no null check. A layout that lacks one of
     * these views therefore leaves the matching field null.
     */
    public OrderDetailViewsBinding(
            DataBindingComponent context,
            View root,
            ConstraintLayout rootLayout,
            View topDivider,
            View bottomDivider,
            LinearLayout detailLayout,
            CardView orderCard,
            LinearLayout priceBox,
            TextView priceText,
            TextView addressText,
            FlightLabelVipBinding toolbarLayout,
            ImageView routeMapIcon,
            ImageView bgIcon,
            FrameLayout mapContainer,
            ConstraintLayout serviceLayout,
            BottomActionView startAction,
            BottomActionView endAction,
            ConstraintLayout headerLayout,
            TextView orderIdText,
            TextView timeText,
            TextView vipText,
            TextView phoneText,
            TextView portText,
            View statusBar,
            TextView tipsText
    ) {
        // 26 is the number of local observable ids for which the base class allocates tracking, so
        // any registration must use an id below 26.
        super(context, root, 26);
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.detailLayout = detailLayout;
        this.orderCard = orderCard;
        this.priceBox = priceBox;
        this.priceText = priceText;
        this.addressText = addressText;
        this.toolbarLayout = toolbarLayout;
        this.routeMapIcon = routeMapIcon;
        this.bgIcon = bgIcon;
        this.mapContainer = mapContainer;
        this.serviceLayout = serviceLayout;
        this.startAction = startAction;
        this.endAction = endAction;
        this.headerLayout = headerLayout;
        this.orderIdText = orderIdText;
        this.timeText = timeText;
        this.vipText = vipText;
        this.phoneText = phoneText;
        this.portText = portText;
        this.statusBar = statusBar;
        this.tipsText = tipsText;
    }

    /**
     * Returns false for every variable id, which reports that the variable was not recognised.
     * Setting a model through this type therefore has no effect.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
