/*
 * Sets how many grid spans each mode-setting list item takes, based on its view type, read from
 * the activity's capacity adapter at layout time.
 */
package com.vellara.driver.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vellara.driver.ui.adapter.MultiTypeSelectAdapter;

/**
 * 视图类型为 0 的条目占 3 格，其余占 1 格。
 */
public final class ModeSettingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final ModeSettingActivity activity;

    public ModeSettingSpanSizeLookup(ModeSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        MultiTypeSelectAdapter adapter = activity.getCapacityAdapter();
        // With no adapter yet, every position falls back to a span of 1.
        Integer itemViewType = adapter != null ? adapter.getItemViewType(position) : null;
        return itemViewType != null && itemViewType == 0 ? 3 : 1;
    }
}
