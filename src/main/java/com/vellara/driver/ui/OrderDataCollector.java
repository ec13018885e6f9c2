/*
 * On each value from the flow, binds an observer for the payment result to the order-complete
 * fragment's view lifecycle; the emitted value itself is not read.
 */
package com.vellara.driver.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderDataCollector implements FlowCollector {

    public final OrderCompleteFragment fragment;

    public OrderDataCollector(OrderCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        final OrderCompleteFragment host = fragment;
        // Tied to the view lifecycle owner, so LiveData drops the observer when the fragment's
        // view is destroyed.
        host.getViewModel().getPaymentResultLive().observe(host.getViewLifecycleOwner(), new FunctionObserver(7, new PageStateHandler(host, 1)));
        return Unit.INSTANCE;
    }
}
