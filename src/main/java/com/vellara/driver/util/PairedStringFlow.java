/*
 * Flow of strings that wraps a source flow. Each collect call wraps the downstream collector in a
 * new DefaultingPreferenceCollector built with the stored phone and area code, so every value
 * passes through it. Nothing runs until collect is called.
 */
package com.vellara.driver.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairedStringFlow implements Flow<String> {
    public final Flow source;
    public final String phone;
    public final String areaCode;

    public PairedStringFlow(Flow flow, String phone, String areaCode) {
        this.source = flow;
        this.phone = phone;
        this.areaCode = areaCode;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new DefaultingPreferenceCollector(flowCollector, this.phone, this.areaCode), continuation);
        // A suspended source collect is returned as the suspend marker; a finished one is reported
        // as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
