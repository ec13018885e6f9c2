/*
 * Row holder that takes any data binding type; the binding field stays null after construction and
 * must be set before use.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class SelectableRowHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;

    public SelectableRowHolder(View view) {
        super(view);
    }
}
