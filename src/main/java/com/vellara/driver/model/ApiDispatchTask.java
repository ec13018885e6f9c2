package com.vellara.driver.model;

import com.vellara.driver.viewmodel.BannerDistrictsCallback;
import com.vellara.driver.viewmodel.InvitationDetailCallback;

import app.util.AppUtils;

import java.util.LinkedHashMap;

/**
 * kind decides the call and the casts. 0 expects BusinessModel with BannerDistrictsCallback, 1
 * BusinessModel with InvitationDetailCallback, any other CommonModel with LinkedHashMap params. A
 * mismatch throws ClassCastException inside invoke().
 */
public final class ApiDispatchTask implements J5.a_2 {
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
        switch (i) {
            case 0:
                AppUtils.subscribeWithRetry(((BusinessModel) appUtils).service.getBannerList(), (BannerDistrictsCallback) obj2, 3);
                obj = w5.t_2.a;
                break;
            case 1:
                AppUtils.subscribeWithRetry(((BusinessModel) appUtils).service.getInvitationActivityDetail(), (InvitationDetailCallback) obj2, 3);
                obj = w5.t_2.a;
                break;
            default:
                // The error report's result goes to a new CommonResultCallback, so the creator of
                // this task gets no callback.
                AppUtils.subscribeWithRetry(((CommonModel) appUtils).service.submitDriverFrontErrorInfo(AppUtils.buildRequestBody((LinkedHashMap) obj2)), new CommonResultCallback(null, 0), 3);
                obj = w5.t_2.a;
                break;
        }
        return obj;
    }
}
