/*
 * Reacts to each Boolean emitted to it for GrabOrderDetailActivity. On true, and only while the
 * view model still holds a current order, it navigates to that order, shows a success toast and
 * finishes the activity. False, or a missing order, leaves the screen as it is.
 */
package com.vellara.driver.ui;

import com.vellara.driver.bean.DriverOrderBean;
import com.vellara.driver.util.CommonHelper;

import com.vellara.driver.util.ToastMessage;
import app.res.StringRes;
import com.vellara.driver.util.ToastUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * After a successful grab ({@code true} emitted), opens the order, shows a toast and closes the screen.
 */
public final class GrabOrderFlowCollector2 implements FlowCollector {

    public final GrabOrderDetailActivity activity;

    public GrabOrderFlowCollector2(GrabOrderDetailActivity activity) { this.activity = activity; }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The flow must emit Boolean values; any other value fails this cast with
        // ClassCastException.
        boolean z = ((Boolean) value).booleanValue();
        int i = GrabOrderDetailActivity.INITIAL_INDEX;
        GrabOrderDetailActivity activity = this.activity;
        DriverOrderBean.Data data = activity.getViewModel().getCurrentOrder();
        if (z && data != null) {
            CommonHelper.INSTANCE.navigateToOrder(activity, data, "native", 0);
            String str = activity.getString(StringRes.grab_order_success2);
            // An empty string skips only the toast; navigation has already happened and finish
            // still runs.
            if (str != null && str.length() != 0) {
                ToastMessage message = new ToastMessage(6);
                message.text = str;
                message.duration = 0;
                ToastUtil.show(message);
            }
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
