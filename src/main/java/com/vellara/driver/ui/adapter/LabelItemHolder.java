/*
 * RecyclerView row holder for a label item; its binding field starts null because the constructor
 * only passes the view up.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseLabelBinding;

public final class LabelItemHolder extends RecyclerView.ViewHolder {
    public BaseLabelBinding binding;

    public LabelItemHolder(View view) {
        super(view);
    }
}
