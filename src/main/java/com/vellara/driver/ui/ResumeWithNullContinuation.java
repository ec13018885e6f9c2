/*
 * Keeps four saved values, the resume point and the last result for the suspending
 * onOrdersReceived of OrderNotifyCollector2, and re-enters that method when the awaited call
 * completes.
 */
package com.vellara.driver.ui;

/**
 * Continuation state of {@link OrderNotifyCollector2#onOrdersReceived}.
 */
public final class ResumeWithNullContinuation extends C5.c_2 {

    // --- Resume state captured before the coroutine is re-entered ---
    Object savedState0;

    Object savedState1;

    Object savedState2;

    Object savedState3;

    int label;

    Object result;

    final OrderNotifyCollector2 owner;

    public ResumeWithNullContinuation(OrderNotifyCollector2 owner, B5.g_2 continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then hands this same object back
        // to onOrdersReceived.
        this.label |= 0x80000000;
        OrderNotifyCollector2 orderNotifyCollector2 = this.owner;
        return orderNotifyCollector2.onOrdersReceived(null, this);
    }
}
