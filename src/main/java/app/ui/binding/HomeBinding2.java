/*
 * Declares the base binding for the navigation screen layout. The constructor receives every view
 * and nested part of that layout and keeps each in a final field. The order view model lives in a
 * plain mutable field outside setVariable, which accepts no id. The super call reserves 27
 * observed-field slots for a subclass to register data under.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;
import com.amap.api.navi.AMapNaviView;
import com.vellara.driver.ui.views.CustomFloatingActionButton;
import com.vellara.driver.viewmodel.DriverOrderViewModel;
import com.cydavik.view.LineProView;

import id.ss564.lib.slidingbutton.SlidingButton;

/**
 * Abstract, so executeBindings, hasPendingBindings and the other abstract methods of
 * ViewDataBinding must come from a concrete subclass; only fields, constructor and inflate live
 * here.
 */
public abstract class HomeBinding2 extends ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Mutable and set directly, since setVariable accepts no id; assigning it does not by itself
     * mark anything dirty in this class.
     */
    public DriverOrderViewModel viewModel;
    public final TextView statusText;
    public final ConstraintLayout headerLayout;
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout contentLayout;
    public final LinearLayout leftLabel;
    public final CardView infoCard;
    public final LinearLayout rightLabel;
    public final TextView etaText;
    public final TextView etaValue;
    public final CustomFloatingActionButton fabButton;
    /**
     * A nested binding object, not a view; it is stored as given.
     */
    public final FlightLabelVipBinding itemBinding;
    public final ImageView closeIcon;
    public final ImageView locateIcon;
    public final FrameLayout mapContainer;
    public final LineProView progressView;
    public final ConstraintLayout infoPanel;
    public final AMapNaviView naviView;
    public final ImageView mapIcon;
    public final CardView bottomCard;
    public final BottomActionView leftItemBinding;
    public final BottomActionView rightItemBinding;
    public final ConstraintLayout orderInfoLayout;
    public final TextView titleText;
    public final TextView distanceText;
    public final TextView addressText;
    public final TextView priceText;
    public final TextView tipText;
    public final SlidingButton startSlider;
    public final SlidingButton finishSlider;
    public final TextView timeText;
    public final TextView noteText;
    public final View spacer;
    public final TextView extraText;
    public final TextView subTitleText;
    public final TextView hintText;

    static {
        // Assigned in the static block, so it is not a compile-time constant that callers would
        // inline.
        DEFAULT_ID = 0;
    }

    /**
     * Parameter order must match the field assignments below one for one; with so many TextView
     * and ConstraintLayout parameters of the same type, a swap still compiles and wires the wrong
     * view.
     */
    public HomeBinding2(DataBindingComponent component, View view, TextView statusText,
            ConstraintLayout headerLayout, View dividerTop, View dividerBottom, ConstraintLayout contentLayout,
            LinearLayout leftLabel, CardView infoCard, LinearLayout rightLabel, TextView etaText, TextView etaValue,
            CustomFloatingActionButton fabButton, FlightLabelVipBinding itemBinding, ImageView closeIcon,
            ImageView locateIcon, FrameLayout mapContainer, LineProView progressView, ConstraintLayout infoPanel,
            AMapNaviView naviView, ImageView mapIcon, CardView bottomCard, BottomActionView leftItemBinding,
            BottomActionView rightItemBinding, ConstraintLayout orderInfoLayout, TextView titleText,
            TextView distanceText, TextView addressText, TextView priceText, TextView tipText,
            SlidingButton startSlider, SlidingButton finishSlider, TextView timeText, TextView noteText,
            View spacer, TextView extraText, TextView subTitleText, TextView hintText) {
        // The 27 is the number of observed-field slots the base allocates; a subclass's
        // registration ids must stay below it.
        super(component, view, 27);
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.contentLayout = contentLayout;
        this.leftLabel = leftLabel;
        this.infoCard = infoCard;
        this.rightLabel = rightLabel;
        this.etaText = etaText;
        this.etaValue = etaValue;
        this.fabButton = fabButton;
        this.itemBinding = itemBinding;
        this.closeIcon = closeIcon;
        this.locateIcon = locateIcon;
        this.mapContainer = mapContainer;
        this.progressView = progressView;
        this.infoPanel = infoPanel;
        this.naviView = naviView;
        this.mapIcon = mapIcon;
        this.bottomCard = bottomCard;
        this.leftItemBinding = leftItemBinding;
        this.rightItemBinding = rightItemBinding;
        this.orderInfoLayout = orderInfoLayout;
        this.titleText = titleText;
        this.distanceText = distanceText;
        this.addressText = addressText;
        this.priceText = priceText;
        this.tipText = tipText;
        this.startSlider = startSlider;
        this.finishSlider = finishSlider;
        this.timeText = timeText;
        this.noteText = noteText;
        this.spacer = spacer;
        this.extraText = extraText;
        this.subTitleText = subTitleText;
        this.hintText = hintText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, so the view model cannot arrive through generic setVariable calls.
        return false;
    }

    /** Inflates fragment_navi_view (NaviFragment) and builds its binding. */
    public static HomeBinding2 inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and left unattached; the caller adds it, for
        // example by returning getRoot() from a fragment's onCreateView.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_navi_view, null, false);
    }
}
