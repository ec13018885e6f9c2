/*
 * Collects order data items from a flow for the order-processing activity. Each emission casts the
 * item to DriverOrderBean.Data, then reads the current flow step from the view model's UI state,
 * the DriverManager instance and, when an order exists, its driver order id. It then returns Unit
 * without suspending.
 */
package com.vellara.driver.ui;

import com.vellara.driver.bean.DriverOrderBean;
import com.vellara.driver.model.DriverManager;
import com.vellara.driver.viewmodel.OrderFlowStep;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessOrderFlowCollector implements FlowCollector {

    public final ProcessOrderActivity activity;

    public ProcessOrderFlowCollector(ProcessOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        DriverOrderBean.Data it = (DriverOrderBean.Data) item;
        OrderFlowStep state = (OrderFlowStep) activity.getViewModel().getUiState().getValue();
        DriverManager manager = DriverManager.INSTANCE;
        DriverOrderBean.Data order = activity.getViewModel().getOrder();
        if (order != null) {
            order.getDriverOrderId();
        }
        return Unit.INSTANCE;
    }
}
