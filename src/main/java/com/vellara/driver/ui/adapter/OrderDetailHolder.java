/*
 * Row holder for order detail items that pairs the order list adapter with the item binding; the
 * binding's root becomes the item view, so it must exist before construction.
 */
package com.vellara.driver.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import databinding.OrderDetailItemBinding;

public final class OrderDetailHolder extends RecyclerView.ViewHolder {
    public final OrderListAdapter adapter;
    public final OrderDetailItemBinding binding;

    public OrderDetailHolder(OrderListAdapter orderListAdapter, OrderDetailItemBinding orderDetailItemBinding) {
        super(orderDetailItemBinding.root);
        this.adapter = orderListAdapter;
        this.binding = orderDetailItemBinding;
    }
}
