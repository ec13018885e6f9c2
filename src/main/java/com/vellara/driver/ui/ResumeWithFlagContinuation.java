/*
 * Keeps a flag, three saved values, the resume point and the last result for the suspending
 * showNewOrderNotice of OrderNotifyCollector, and re-enters that method when the awaited call
 * completes.
 */
package com.vellara.driver.ui;

/**
 * Continuation state of {@link OrderNotifyCollector#showNewOrderNotice}.
 */
public final class ResumeWithFlagContinuation extends C5.c_2 {

    // --- Resume state captured before the coroutine is re-entered ---
    boolean savedFlag;

    Object savedState0;

    Object savedState1;

    Object savedState2;

    int label;

    Object result;

    final OrderNotifyCollector owner;

    public ResumeWithFlagContinuation(OrderNotifyCollector owner, B5.g_2 continuation) { super(continuation); this.owner = owner; }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its low bits, then hands this same object back
        // to showNewOrderNotice.
        this.label |= 0x80000000;
        OrderNotifyCollector orderNotifyCollector = this.owner;
        return orderNotifyCollector.showNewOrderNotice(false, this);
    }
}
