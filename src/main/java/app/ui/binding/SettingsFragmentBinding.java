/*
 * Declares the settings screen's binding: final references to its button, switches, lists, divider
 * views and labels, plus a mutable ModelSettingsViewModel slot. Most views are handed to the
 * constructor by position. Six row labels are instead looked up by id under the root view inside
 * the constructor. CheckedChangeListener reads switchCompat and switchCompat3 from here, together
 * with viewModel, when syncing checked state back.
 */
package app.ui.binding;

import app.res.ViewIds;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vellara.driver.viewmodel.ModelSettingsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The constructor leaves this null and setVariable never sets it, so readers must tolerate
     * null, as CheckedChangeListener does.
     */
    public ModelSettingsViewModel viewModel;
    public final Button button;
    public final ConstraintLayout constraintLayout;
    public final ImageView imageView;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View view9;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView1;
    public final SwitchCompat switchCompat;
    public final SwitchCompat switchCompat1;
    public final SwitchCompat switchCompat2;
    public final SwitchCompat switchCompat3;
    public final View view10;
    public final TextView textView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final TextView textView11;
    /**
     * Receives the constructor's last argument, view11. There is no field named view11.
     */
    public final View districtRow;
    // The row labels that the settings screen anchors its tips to (views with ids).
    public final TextView tvServiceTime;
    public final TextView tvOrderTime;
    public final TextView tvBargainPrice;
    public final TextView tvAcceptOrderType;
    public final TextView tvPickUpDistance;
    public final TextView tvEstimatedOrderAmount;

    /**
     * Arguments bind to fields by position. Because many parameters share the View and TextView
     * types, passing them in the wrong order still compiles.
     */
    public SettingsFragmentBinding(DataBindingComponent databinding, View view,
     Button button,
     ConstraintLayout constraintLayout,
     ImageView imageView,
     View view1, View view2, View view3, View view4, View view5, View view6,
     View view7, View view8, View view9, LinearLayout linearLayout,
     RecyclerView recyclerView,
     RecyclerView recyclerView1,
     SwitchCompat switchCompat, SwitchCompat switchCompat1, SwitchCompat switchCompat2, SwitchCompat switchCompat3,
     View view10, TextView textView, TextView textView1,
     TextView textView2,
     TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
     TextView textView8, TextView textView9, TextView textView10, TextView textView11,
     View view11) {
        // 14 is the number of local observable field slots passed to ViewDataBinding.
        super(databinding, view, 14);
        this.button = button;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.recyclerView1 = recyclerView1;
        this.switchCompat = switchCompat;
        this.switchCompat1 = switchCompat1;
        this.switchCompat2 = switchCompat2;
        this.switchCompat3 = switchCompat3;
        this.view10 = view10;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.districtRow = view11;
        // findViewById searches the root view's subtree and returns null when no view has that id,
        // so any of these six fields is null if the layout lacks that row. A match that is not a
        // TextView fails here with a ClassCastException.
        this.tvServiceTime = view.findViewById(ViewIds.tv_serviceTime);
        this.tvOrderTime = view.findViewById(ViewIds.tv_OrderTime);
        this.tvBargainPrice = view.findViewById(ViewIds.tv_bargainPrice);
        this.tvAcceptOrderType = view.findViewById(ViewIds.tv_acceptOrderType);
        this.tvPickUpDistance = view.findViewById(ViewIds.tv_pickUpDistance);
        this.tvEstimatedOrderAmount = view.findViewById(ViewIds.tv_estimatedOrderAmount);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
