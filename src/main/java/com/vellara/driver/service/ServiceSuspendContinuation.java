/*
 * Resumes serviceController.requestRecordPermission: invokeSuspend keeps the resumed value in
 * result, sets label's top bit and calls it again with null, false and this object as
 * continuation.
 */
package com.vellara.driver.service;

public final class ServiceSuspendContinuation extends C5.c_2 {
    int label;
    Object result;
    final ServiceController serviceController;

    public ServiceSuspendContinuation(ServiceController serviceController2, B5.g_2 $completion) {
        super($completion);
        this.serviceController = serviceController2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.serviceController.requestRecordPermission(null, false, this);
    }
}
