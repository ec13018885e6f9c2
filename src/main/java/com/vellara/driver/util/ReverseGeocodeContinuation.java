/*
 * Holds the suspended state of CommonHelper.reverseGeocode so that the call can resume from its
 * saved label.
 */
package com.vellara.driver.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReverseGeocodeContinuation extends ContinuationImpl {
    int label;
    Object result;
    final CommonHelper this$0;

    public ReverseGeocodeContinuation(CommonHelper commonHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = commonHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; both arguments are null, so state must come from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reverseGeocode(null, null, this);
    }
}
