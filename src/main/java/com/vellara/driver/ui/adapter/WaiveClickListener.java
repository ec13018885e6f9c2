/*
 * Toggles a cost row between waived and charged. It flips the bean's waived flag and sets the
 * driver fee to "0", or back to the saved old fee. It then shows that fee in the input field,
 * swaps the button label, and reports the new fee to the adapter's input callback.
 */
package com.vellara.driver.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.vellara.driver.bean.OrderCostDetailBean;
import com.vellara.driver.util.VellaraDriverHelper;

import kotlin.jvm.functions.Function2;

import app.res.StringRes;

public final class WaiveClickListener implements View.OnClickListener {
    public final OrderCostDetailBean bean;
    public final CostDetailViewHolder holder;
    public final CostDetailAdapter adapter;
    public final int position;

    public WaiveClickListener(OrderCostDetailBean orderCostDetailBean, CostDetailViewHolder costDetailViewHolder, CostDetailAdapter costDetailAdapter, int position) {
        this.bean = orderCostDetailBean;
        this.holder = costDetailViewHolder;
        this.adapter = costDetailAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OrderCostDetailBean bean = this.bean;
        bean.setWaived(!bean.isWaived());
        // The old fee is kept apart from the current fee so that restore can bring it back; for
        // example, "35" becomes "0" on waive and "35" again on restore.
        bean.setDriverFee(bean.isWaived() ? "0" : bean.getOldDriverFee());
        CostDetailViewHolder costDetailViewHolder = this.holder;
        costDetailViewHolder.binding.inputField.setText(String.valueOf(bean.getDriverFee()));
        TextView textView = costDetailViewHolder.binding.confirmText;
        // The label offers the opposite action: restore while the row is waived, waive while it is
        // charged.
        textView.setText(bean.isWaived() ? VellaraDriverHelper.INSTANCE.getApplication().getString(StringRes.order_bill_check_restore) : VellaraDriverHelper.INSTANCE.getApplication().getString(StringRes.order_bill_check_waive));
        Function2 callback = this.adapter.onInputChanged;
        if (callback != null) {
            // The callback gets the same string just written into the field, paired with the row
            // position.
            callback.invoke(this.position, String.valueOf(bean.getDriverFee()));
        }
    }
}
