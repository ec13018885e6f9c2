/*
 * Row holder for the services info section of the order list that keeps the adapter and the
 * binding, and uses the binding's root as the item view.
 */
package com.vellara.driver.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseServicesInfoBinding;

public final class ServicesInfoHolder extends RecyclerView.ViewHolder {
    public final OrderListAdapter adapter;
    public final BaseServicesInfoBinding binding;

    public ServicesInfoHolder(OrderListAdapter orderListAdapter, BaseServicesInfoBinding baseServicesInfoBinding) {
        super(baseServicesInfoBinding.getRoot());
        this.adapter = orderListAdapter;
        this.binding = baseServicesInfoBinding;
    }
}
