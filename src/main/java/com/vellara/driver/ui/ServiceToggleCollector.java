/*
 * Acts on each Boolean from a flow through one shared instance: true starts the driver service and
 * then the location heartbeat, and false does nothing.
 */
package com.vellara.driver.ui;

import com.vellara.driver.service.LocationRecordManager;
import com.vellara.driver.service.ServiceController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Starts the driver service when {@code true} is emitted.
 */
public final class ServiceToggleCollector implements FlowCollector {

    public static final ServiceToggleCollector INSTANCE = new ServiceToggleCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (((Boolean) value).booleanValue()) {
            ServiceController.startDriverService();
            Object lock = LocationRecordManager.lock;
            // The heartbeat is started on every true value, after the call that starts the
            // service.
            LocationRecordManager.getInstance().startHeartbeat();
        }
        return Unit.INSTANCE;
    }
}
