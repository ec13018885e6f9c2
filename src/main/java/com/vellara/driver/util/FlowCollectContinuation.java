/*
 * Holds the suspended state of DefaultingPreferenceCollector.emit so that emit can resume from the
 * saved label and L$0.
 */
package com.vellara.driver.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final DefaultingPreferenceCollector this$0;

    public FlowCollectContinuation(DefaultingPreferenceCollector defaultingPreferenceCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = defaultingPreferenceCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; emit gets a null value and this object, so its
        // state must come from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
