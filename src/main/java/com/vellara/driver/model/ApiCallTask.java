/*
 * Defers one driver API request until invoke is called. callIndex picks the endpoint of the
 * repository's retrofitService, params become its request body through AppUtils.buildRequestBody,
 * and callback receives the answer through AppUtils.subscribeWithRetry. Construction only stores
 * the four values, so nothing is sent until the Function0 is invoked.
 */
package com.vellara.driver.model;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.network.ErrorHandlingObserver;

import java.util.LinkedHashMap;

public final class ApiCallTask implements Function0<Object> {
    public final int callIndex;
    public final ErrorHandlingObserver callback;
    public final LinkedHashMap params;
    public final DriverRepository service;

    public ApiCallTask(DriverRepository driverRepository, LinkedHashMap linkedHashMap, ErrorHandlingObserver errorHandlingObserver, int i7) {
        this.callIndex = i7;
        this.service = driverRepository;
        this.params = linkedHashMap;
        this.callback = errorHandlingObserver;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int i = this.callIndex;
        ErrorHandlingObserver errorHandlingObserver = this.callback;
        DriverRepository driverRepository = this.service;
        // Index 0 is login, 1 getInitializationInfo, 2 changeStatus and 3 changeModelConfig; any
        // other value, for example 7 or -1, falls to getSaasVerify.
        switch (i) {
            case 0:
                AppUtils.subscribeWithRetry(driverRepository.retrofitService.login(AppUtils.buildRequestBody(this.params)), errorHandlingObserver, 3);
                obj = Unit.INSTANCE;
                break;
            case 1:
                AppUtils.subscribeWithRetry(driverRepository.retrofitService.getInitializationInfo(AppUtils.buildRequestBody(this.params)), errorHandlingObserver, 3);
                obj = Unit.INSTANCE;
                break;
            case 2:
                AppUtils.subscribeWithRetry(driverRepository.retrofitService.changeStatus(AppUtils.buildRequestBody(this.params)), errorHandlingObserver, 3);
                obj = Unit.INSTANCE;
                break;
            case 3:
                AppUtils.subscribeWithRetry(driverRepository.retrofitService.changeModelConfig(AppUtils.buildRequestBody(this.params)), errorHandlingObserver, 3);
                obj = Unit.INSTANCE;
                break;
            default:
                AppUtils.subscribeWithRetry(driverRepository.retrofitService.getSaasVerify(AppUtils.buildRequestBody(this.params)), errorHandlingObserver, 3);
                obj = Unit.INSTANCE;
                break;
        }
        // Every branch yields Unit.INSTANCE, so the return value says nothing about the request's
        // outcome; that only reaches callback.
        return obj;
    }
}
