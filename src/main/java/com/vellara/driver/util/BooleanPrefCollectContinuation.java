/*
 * Holds the suspended state of BooleanPrefCollector.emit so that emit can resume from the saved
 * label and L$0.
 */
package com.vellara.driver.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanPrefCollectContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final BooleanPrefCollector this$0;

    public BooleanPrefCollectContinuation(BooleanPrefCollector booleanPrefCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = booleanPrefCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; emit gets a null value and this object, so it must
        // read its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
