/*
 * Click handler for a cost row's count buttons. It sends the row position and the current count to
 * one of the adapter's two callbacks, chosen by the action code fixed at construction. The count
 * is read from the bean at click time, so it reflects changes made after the listener was created.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;

import com.vellara.driver.bean.OrderCostDetailBean;

import kotlin.jvm.functions.Function2;

public final class CountClickListener implements View.OnClickListener {
    public final int action;
    public final CostDetailAdapter adapter;
    public final int position;
    public final OrderCostDetailBean bean;

    public CountClickListener(CostDetailAdapter costDetailAdapter, int position, OrderCostDetailBean orderCostDetailBean, int action) {
        this.action = action;
        this.adapter = costDetailAdapter;
        this.position = position;
        this.bean = orderCostDetailBean;
    }

    @Override
    public final void onClick(View view) {
        // 0 reports to the increment callback, anything else to the decrement callback
        switch (this.action) {
            case 0: {
                Function2 incrementCallback = this.adapter.onIncrement;
                // A callback that has not been set is skipped silently.
                if (incrementCallback != null) {
                    Integer positionValue = this.position;
                    Integer count = this.bean.getCount();
                    // A null count is sent as 0; for example, position 2 with no count calls
                    // onIncrement with (2, 0).
                    incrementCallback.invoke(positionValue, count != null ? count.intValue() : 0);
                }
                break;
            }
            default: {
                Function2 decrementCallback = this.adapter.onDecrement;
                if (decrementCallback != null) {
                    Integer positionValue = this.position;
                    Integer count = this.bean.getCount();
                    decrementCallback.invoke(positionValue, count != null ? count.intValue() : 0);
                }
                break;
            }
        }
    }
}
