/*
 * RecyclerView row holder for an activity item; the constructor only passes the view up, so the
 * binding field stays null until it is assigned.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseActivityBinding;

public final class ActivityItemHolder extends RecyclerView.ViewHolder {
    public BaseActivityBinding binding;

    public ActivityItemHolder(View view) {
        super(view);
    }
}
