/*
 * Attaches the cost row's input watcher to its input field only while that field has focus, and
 * detaches it when focus leaves, so only the focused field feeds the watcher.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

public final class AmountFocusChangeListener implements View.OnFocusChangeListener {
    public final CostDetailViewHolder holder;
    public final CostInputWatcher watcher;

    public AmountFocusChangeListener(CostDetailViewHolder costDetailViewHolder, CostInputWatcher costInputWatcher) {
        this.holder = costDetailViewHolder;
        this.watcher = costInputWatcher;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CostInputWatcher costInputWatcher = this.watcher;
        CostDetailViewHolder costDetailViewHolder = this.holder;
        if (hasFocus) {
            costDetailViewHolder.binding.inputField.addTextChangedListener(costInputWatcher);
        } else {
            // Without this removal, the watcher would stay on the field after focus moves away and
            // keep reacting to later text changes there, including text set by code.
            costDetailViewHolder.binding.inputField.removeTextChangedListener(costInputWatcher);
        }
    }
}
