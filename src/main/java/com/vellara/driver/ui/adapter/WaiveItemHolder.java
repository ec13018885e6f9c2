package com.vellara.driver.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PriceBaseBinding;

/**
 * The constructor does not set binding, so it stays null until assigned.
 */
public final class WaiveItemHolder extends RecyclerView.ViewHolder {
    public PriceBaseBinding binding;

    public WaiveItemHolder(View view) {
        super(view);
    }
}
