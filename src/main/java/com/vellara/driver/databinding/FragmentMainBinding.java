/*
 * Keeps direct references to every view with an id in the fragment_main layout, plus the
 * MainViewModel that the layout's expressions read. The two static inflate methods go through
 * DataBindingUtil. It returns an instance of a concrete subclass and passes each view into the
 * protected constructor, which only stores them. Two of the fields are bindings of the same
 * service-time layout, one for each include. The view model stays null until the binding's owner
 * calls setViewModel.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vellara.driver.R;
import com.vellara.driver.databinding.LayoutServiceTimeBinding;
import com.vellara.driver.viewmodel.MainViewModel;

/**
 * Typed binding for the fragment_main layout of the older home (MainFragment), with a bindable MainViewModel.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actContentView;

    @NonNull
    public final TextView actTotalDetail;

    @NonNull
    public final TextView actTotalPrice;

    @NonNull
    public final LinearLayout actView;

    @NonNull
    public final Button active;

    @NonNull
    public final RecyclerView activeRecyclerView;

    @NonNull
    public final ConstraintLayout bgWhite;

    @NonNull
    public final CoordinatorLayout content;

    @NonNull
    public final RecyclerView currentServiceOrders;

    @NonNull
    public final ImageView driverIcon;

    @NonNull
    public final FrameLayout emptyOrderLayout;

    @NonNull
    public final LinearLayout fragmentContainer;

    @NonNull
    public final Button heatmap;

    @NonNull
    public final TextView income;

    @NonNull
    public final TextView incomeTips;

    @NonNull
    public final NestedScrollView landingContent;

    @NonNull
    public final TextView mainActiveRight;

    @NonNull
    public final TextView mainActiveTitle;

    @NonNull
    public final TextView mainRecentOrder;

    @NonNull
    public final LinearLayout mainRestBtn;

    @NonNull
    public final LinearLayout mainRestBtnBox;

    @NonNull
    public final TextView mainServiceMode;

    /**
     * Binding of an included layout: its views are reached through its own fields, such as
     * mainServiceTimeContainer, not through this class.
     */
    @NonNull
    public final LayoutServiceTimeBinding mainServiceTime;

    @NonNull
    public final LinearLayout mainServiceTimeBox;

    /**
     * A second include of the same service-time layout. It has its own binding object, so its
     * container is a different view from the one in mainServiceTime.
     */
    @NonNull
    public final LayoutServiceTimeBinding mainServiceTimeNormal;

    @NonNull
    public final Button mainStateBtn;

    @NonNull
    public final Button myOrder;

    @NonNull
    public final TextView myOrderTips;

    @NonNull
    public final TextView orderCnt;

    @NonNull
    public final TextView orderCntTips;

    @NonNull
    public final Button orderHall;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Button wallet;

    @Bindable
    protected MainViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. Every view argument is non-null, so
     * the layout must contain each of these ids.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RelativeLayout actContentView, @NonNull TextView actTotalDetail, @NonNull TextView actTotalPrice, @NonNull LinearLayout actView, @NonNull Button active, @NonNull RecyclerView activeRecyclerView, @NonNull ConstraintLayout bgWhite, @NonNull CoordinatorLayout content, @NonNull RecyclerView currentServiceOrders, @NonNull ImageView driverIcon, @NonNull FrameLayout emptyOrderLayout, @NonNull LinearLayout fragmentContainer, @NonNull Button heatmap, @NonNull TextView income, @NonNull TextView incomeTips, @NonNull NestedScrollView landingContent, @NonNull TextView mainActiveRight, @NonNull TextView mainActiveTitle, @NonNull TextView mainRecentOrder, @NonNull LinearLayout mainRestBtn, @NonNull LinearLayout mainRestBtnBox, @NonNull TextView mainServiceMode, @NonNull LayoutServiceTimeBinding mainServiceTime, @NonNull LinearLayout mainServiceTimeBox, @NonNull LayoutServiceTimeBinding mainServiceTimeNormal, @NonNull Button mainStateBtn, @NonNull Button myOrder, @NonNull TextView myOrderTips, @NonNull TextView orderCnt, @NonNull TextView orderCntTips, @NonNull Button orderHall, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Button wallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actContentView = actContentView;
        this.actTotalDetail = actTotalDetail;
        this.actTotalPrice = actTotalPrice;
        this.actView = actView;
        this.active = active;
        this.activeRecyclerView = activeRecyclerView;
        this.bgWhite = bgWhite;
        this.content = content;
        this.currentServiceOrders = currentServiceOrders;
        this.driverIcon = driverIcon;
        this.emptyOrderLayout = emptyOrderLayout;
        this.fragmentContainer = fragmentContainer;
        this.heatmap = heatmap;
        this.income = income;
        this.incomeTips = incomeTips;
        this.landingContent = landingContent;
        this.mainActiveRight = mainActiveRight;
        this.mainActiveTitle = mainActiveTitle;
        this.mainRecentOrder = mainRecentOrder;
        this.mainRestBtn = mainRestBtn;
        this.mainRestBtnBox = mainRestBtnBox;
        this.mainServiceMode = mainServiceMode;
        this.mainServiceTime = mainServiceTime;
        this.mainServiceTimeBox = mainServiceTimeBox;
        this.mainServiceTimeNormal = mainServiceTimeNormal;
        this.mainStateBtn = mainStateBtn;
        this.myOrder = myOrder;
        this.myOrderTips = myOrderTips;
        this.orderCnt = orderCnt;
        this.orderCntTips = orderCntTips;
        this.orderHall = orderHall;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.wallet = wallet;
    }

    /**
     * Abstract: the subclass returned by DataBindingUtil implements it. A null argument is
     * allowed, as the annotation states.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot);
    }
}
