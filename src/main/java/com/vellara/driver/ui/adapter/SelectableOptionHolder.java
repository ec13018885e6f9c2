/*
 * Row holder for selectable options that keeps the multi-type adapter and the item binding, using
 * the binding's root as the item view; it has the same fields and constructor as
 * SelectableItemHolder.
 */
package com.vellara.driver.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SelectableItemBaseBinding;

public final class SelectableOptionHolder extends RecyclerView.ViewHolder {
    public final MultiTypeSelectAdapter adapter;
    public final SelectableItemBaseBinding binding;

    public SelectableOptionHolder(MultiTypeSelectAdapter multiTypeSelectAdapter, SelectableItemBaseBinding selectableItemBaseBinding) {
        super(selectableItemBaseBinding.getRoot());
        this.adapter = multiTypeSelectAdapter;
        this.binding = selectableItemBaseBinding;
    }
}
