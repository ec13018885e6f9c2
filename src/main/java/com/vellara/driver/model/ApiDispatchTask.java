/*
 * Defers one request until invoke, choosing by kind both the endpoint and how source and arg are
 * cast. Kinds 0 and 1 treat source as a BusinessModel and arg as the Observer that gets the banner
 * list or the invitation activity detail. Any other kind treats source as a CommonModel and arg as
 * a LinkedHashMap sent as error info, with a new CommonResultCallback taking the answer.
 */
package com.vellara.driver.model;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.core.Observer;

import java.util.LinkedHashMap;

public final class ApiDispatchTask implements Function0<Object> {
    public final Object arg;
    public final int kind;
    public final AppUtils source;

    public ApiDispatchTask(AppUtils appUtils, Object obj, int i) {
        this.kind = i;
        this.source = appUtils;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.kind;
        Object obj2 = this.arg;
        AppUtils appUtils = this.source;
        // Source and arg must match the kind or the casts throw ClassCastException, for example
        // kind 0 with a CommonModel source.
        switch (i) {
            case 0:
                AppUtils.subscribeWithRetry(((BusinessModel) appUtils).service.getBannerList(), (Observer) obj2, 3);
                obj = Unit.INSTANCE;
                break;
            case 1:
                AppUtils.subscribeWithRetry(((BusinessModel) appUtils).service.getInvitationActivityDetail(), (Observer) obj2, 3);
                obj = Unit.INSTANCE;
                break;
            default:
                AppUtils.subscribeWithRetry(((CommonModel) appUtils).service.submitDriverFrontErrorInfo(AppUtils.buildRequestBody((LinkedHashMap) obj2)), new CommonResultCallback(null, 0), 3);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
