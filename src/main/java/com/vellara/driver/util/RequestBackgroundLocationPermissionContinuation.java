/*
 * Holds the suspended state of PermissionHelper.requestBackgroundLocationPermission so that the
 * request can resume from its saved label.
 */
package com.vellara.driver.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestBackgroundLocationPermissionContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PermissionHelper this$0;

    public RequestBackgroundLocationPermissionContinuation(PermissionHelper permissionHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = permissionHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume; the argument is passed as null, so state must come
        // from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestBackgroundLocationPermission(null, this);
    }
}
