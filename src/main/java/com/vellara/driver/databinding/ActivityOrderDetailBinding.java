/*
 * Holds a direct reference to each view of the order detail layout and one bindable view model.
 * The two static inflate methods build the layout through DataBindingUtil and return it as this
 * binding type. Setting the model is left to the concrete subclass, while getViewModel reads the
 * shared protected field.
 */
package com.vellara.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;
import com.vellara.driver.R;
import com.vellara.driver.viewmodel.OrderDetailViewModel;

/**
 * Typed binding for the activity_order_detail layout of the older order detail page, with a bindable OrderDetailViewModel.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final View bgOne;

    @NonNull
    public final View bgTwo;

    @NonNull
    public final ConstraintLayout bottomBox;

    @NonNull
    public final LinearLayout boxTips;

    @NonNull
    public final LinearLayout llOrderId;

    @NonNull
    public final TextView orderCancel;

    @NonNull
    public final TextView orderCancelRule;

    @NonNull
    public final TextView orderChangePay;

    @NonNull
    public final ConstraintLayout orderDetailLayout;

    @NonNull
    public final TextView orderDetailTips;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView orderIdTips;

    @NonNull
    public final TextView orderNoPrice;

    @NonNull
    public final ConstraintLayout orderPriceBox;

    @NonNull
    public final ImageView orderPriceIcon;

    /**
     * Shows nothing until its user gives it a layout manager and an adapter.
     */
    @NonNull
    public final RecyclerView orderPriceLayout;

    @NonNull
    public final ImageView orderTipsIcon;

    /**
     * The total price and its unit are separate views, so each is set on its own.
     */
    @NonNull
    public final TextView orderTotalPrice;

    @NonNull
    public final TextView orderTotalPriceUnit;

    /**
     * An AMap view: the host must forward lifecycle calls such as onCreate, onResume and onDestroy
     * for the map to display and release its resources.
     */
    @NonNull
    public final MapView routeMap;

    @NonNull
    public final View toolbar;

    /**
     * Starts null; getViewModel returns it as is, so callers must handle null.
     */
    @Bindable
    protected OrderDetailViewModel mViewModel;

    /**
     * Only stores the views passed in; super keeps the binding component, root view and local
     * field count.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull View bgOne, @NonNull View bgTwo, @NonNull ConstraintLayout bottomBox, @NonNull LinearLayout boxTips, @NonNull LinearLayout llOrderId, @NonNull TextView orderCancel, @NonNull TextView orderCancelRule, @NonNull TextView orderChangePay, @NonNull ConstraintLayout orderDetailLayout, @NonNull TextView orderDetailTips, @NonNull TextView orderId, @NonNull TextView orderIdTips, @NonNull TextView orderNoPrice, @NonNull ConstraintLayout orderPriceBox, @NonNull ImageView orderPriceIcon, @NonNull RecyclerView orderPriceLayout, @NonNull ImageView orderTipsIcon, @NonNull TextView orderTotalPrice, @NonNull TextView orderTotalPriceUnit, @NonNull MapView routeMap, @NonNull View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgOne = bgOne;
        this.bgTwo = bgTwo;
        this.bottomBox = bottomBox;
        this.boxTips = boxTips;
        this.llOrderId = llOrderId;
        this.orderCancel = orderCancel;
        this.orderCancelRule = orderCancelRule;
        this.orderChangePay = orderChangePay;
        this.orderDetailLayout = orderDetailLayout;
        this.orderDetailTips = orderDetailTips;
        this.orderId = orderId;
        this.orderIdTips = orderIdTips;
        this.orderNoPrice = orderNoPrice;
        this.orderPriceBox = orderPriceBox;
        this.orderPriceIcon = orderPriceIcon;
        this.orderPriceLayout = orderPriceLayout;
        this.orderTipsIcon = orderTipsIcon;
        this.orderTotalPrice = orderTotalPrice;
        this.orderTotalPriceUnit = orderTotalPriceUnit;
        this.routeMap = routeMap;
        this.toolbar = toolbar;
    }

    /**
     * Abstract: the concrete binding decides how the model is stored and bound to the views.
     */
    public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and without attaching, so parent layout params are not applied and
     * the caller adds the root view itself.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, null, false);
    }

    /**
     * When attachToRoot is true the inflated view is added to root; a non-null root also supplies
     * layout params.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_order_detail, root, attachToRoot);
    }
}
