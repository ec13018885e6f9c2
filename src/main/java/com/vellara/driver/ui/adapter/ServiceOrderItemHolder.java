package com.vellara.driver.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.OrderDetailBinding6;

/**
 * A reservation order's row in OrderListAdapter (item_service_order); the realtime order's row is
 * ServicesInfoHolder.
 */
public final class ServiceOrderItemHolder extends RecyclerView.ViewHolder {
    public final OrderListAdapter adapter;
    public final OrderDetailBinding6 binding;

    public ServiceOrderItemHolder(OrderListAdapter orderListAdapter, OrderDetailBinding6 orderDetailBinding6) {
        super(orderDetailBinding6.getRoot());
        this.adapter = orderListAdapter;
        this.binding = orderDetailBinding6;
    }
}
