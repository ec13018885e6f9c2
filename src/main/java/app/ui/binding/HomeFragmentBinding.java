/*
 * Declares the home screen's binding, a ViewDataBinding that holds final references to views of
 * the inflated layout plus a mutable DriverStatusViewModel slot. The constructor only stores the
 * views it is handed, in argument order. A subclass must therefore pass them in exactly the
 * positional order of the parameter list. Swapping two arguments of the same type, such as two of
 * the many TextViews, still compiles but wires the wrong view to a field. Two of the fields are
 * nested ServiceTimeBinding objects for included sub-layouts rather than plain views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellara.driver.ui.views.RippleButton;
import com.vellara.driver.ui.views.StrokeTextView;
import com.vellara.driver.viewmodel.DriverStatusViewModel;
import com.youth.banner.Banner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     * setVariable below does not assign it either, so code must write this field directly, and
     * readers must tolerate null before that happens.
     */
    public DriverStatusViewModel viewModel;
    public final RelativeLayout relativeLayout;
    public final TextView bottomSheetContainer;
    public final TextView subtitleText;
    public final LinearLayout bannerContainer;
    public final Button primaryButton;
    public final RecyclerView recyclerMain;
    public final TextView mboundView8;
    public final FrameLayout mboundView9;
    public final RecyclerView recyclerOther;
    public final ImageView iconImage;
    public final FrameLayout frameLayout1;
    public final LinearLayout footerLayout;
    public final Button secondaryButton;
    public final Banner bannerView;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final ImageView logoImage;
    public final LinearLayout actionLayout;
    public final TextView label4;
    public final FrameLayout frameLayout3;
    public final TextView label5;
    public final LinearLayout linearLayout4;
    public final TextView label10;
    /**
     * This field and serviceTimeBinding1 hold separate bindings of included layouts, each with its
     * own views and its own binding lifecycle, rather than views owned by this binding.
     */
    public final ServiceTimeBinding serviceTimeBinding;
    public final LinearLayout iconContainer;
    public final ServiceTimeBinding serviceTimeBinding1;
    public final RippleButton rippleButton;
    public final StrokeTextView strokeTextA;
    public final StrokeTextView strokeTextB;
    public final Button tertiaryButton;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final Button closeButton;
    public final TextView label11;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView label9;
    public final View dividerView;
    public final Button helpButton;

    /**
     * Parameters map to fields strictly by position, not by name. For example, textView goes to
     * bottomSheetContainer, textView2 to mboundView8, and textView8 to label10. The numbering of
     * the parameters therefore does not line up with the numbering of the label fields.
     */
    public HomeFragmentBinding(DataBindingComponent databinding, View view,
     RelativeLayout relativeLayout,
     TextView textView,
     TextView textView1,
     LinearLayout linearLayout,
     Button button,
     RecyclerView recyclerView,
     TextView textView2,
     FrameLayout frameLayout,
     RecyclerView recyclerView1,
     ImageView imageView,
     FrameLayout frameLayout1,
     LinearLayout linearLayout1,
     Button button1,
     Banner banner, TextView textView3,
     TextView textView4, TextView textView5,
     ImageView imageView1,
     LinearLayout linearLayout3,
     TextView textView6, FrameLayout frameLayout3, TextView textView7, LinearLayout linearLayout4, TextView textView8, ServiceTimeBinding serviceTimeBinding, LinearLayout linearLayout5, ServiceTimeBinding serviceTimeBinding1, RippleButton rippleButton1, StrokeTextView strokeTextView, StrokeTextView strokeTextView1, Button button2, TextView textView9, TextView textView10, TextView textView11, Button button3, TextView textView12, SwipeRefreshLayout swipeRefreshLayout, TextView textView13, View view1, Button button4) {
        // 18 is passed to ViewDataBinding as the number of local observable field slots this
        // binding can register. Any field id a subclass observes must fall below it.
        super(databinding, view, 18);
        this.relativeLayout = relativeLayout;
        this.bottomSheetContainer = textView;
        this.subtitleText = textView1;
        this.bannerContainer = linearLayout;
        this.primaryButton = button;
        this.recyclerMain = recyclerView;
        this.mboundView8 = textView2;
        this.mboundView9 = frameLayout;
        this.recyclerOther = recyclerView1;
        this.iconImage = imageView;
        this.frameLayout1 = frameLayout1;
        this.footerLayout = linearLayout1;
        this.secondaryButton = button1;
        this.bannerView = banner;
        this.label1 = textView3;
        this.label2 = textView4;
        this.label3 = textView5;
        this.logoImage = imageView1;
        this.actionLayout = linearLayout3;
        this.label4 = textView6;
        this.frameLayout3 = frameLayout3;
        this.label5 = textView7;
        this.linearLayout4 = linearLayout4;
        this.label10 = textView8;
        this.serviceTimeBinding = serviceTimeBinding;
        this.iconContainer = linearLayout5;
        this.serviceTimeBinding1 = serviceTimeBinding1;
        this.rippleButton = rippleButton1;
        this.strokeTextA = strokeTextView;
        this.strokeTextB = strokeTextView1;
        this.tertiaryButton = button2;
        this.label6 = textView9;
        this.label7 = textView10;
        this.label8 = textView11;
        this.closeButton = button3;
        this.label11 = textView12;
        this.refreshLayout = swipeRefreshLayout;
        this.label9 = textView13;
        this.dividerView = view1;
        this.helpButton = button4;
    }

    /**
     * Returns false for every variable id, reporting that no variable is accepted through the
     * generic setter. Variables routed here are ignored, so the view model has to be assigned
     * through the field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
