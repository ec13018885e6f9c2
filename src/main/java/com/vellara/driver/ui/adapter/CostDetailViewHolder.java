/*
 * Row holder for the cost detail list that keeps its owning adapter and input-form binding; the
 * binding's root becomes the item view, and the listeners use both.
 */
package com.vellara.driver.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InputFormBindingBase;

public final class CostDetailViewHolder extends RecyclerView.ViewHolder {
    public final CostDetailAdapter adapter;
    public final InputFormBindingBase binding;

    public CostDetailViewHolder(CostDetailAdapter costDetailAdapter, InputFormBindingBase inputFormBindingBase) {
        super(inputFormBindingBase.getRoot());
        this.adapter = costDetailAdapter;
        this.binding = inputFormBindingBase;
    }
}
