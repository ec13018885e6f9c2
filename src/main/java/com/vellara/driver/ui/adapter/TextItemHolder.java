/*
 * RecyclerView row holder for a text item; its binding field starts null because the constructor
 * only passes the view up.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseTextBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public BaseTextBinding binding;

    public TextItemHolder(View view) {
        super(view);
    }
}
