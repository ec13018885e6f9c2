/*
 * Boolean flow that wraps a source flow and collects it through a BooleanPrefCollector built with
 * the stored string. Whatever that collector passes on reaches the downstream collector.
 */
package com.vellara.driver.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringFilteredFlow implements Flow<Boolean> {
    public final Flow source;
    public final String value;

    public StringFilteredFlow(Flow flow, String value) {
        this.source = flow;
        this.value = value;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new BooleanPrefCollector(flowCollector, this.value), continuation);
        // A suspended source collect is returned as the suspend marker; a finished one is reported
        // as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
