/*
 * Forwards flow values into a DriverOrderViewModel, with mode deciding how each value is read and
 * where it goes. A location becomes the current map position, an integer and a string are
 * re-emitted on event flows, and a long becomes a flag for heading to the end address.
 */
package com.vellara.driver.viewmodel;

import com.vellara.driver.bean.VellaraLatLng;
import com.vellara.driver.bean.LocationBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class MapViewModelCollector implements FlowCollector {
    public final int mode;
    public final DriverOrderViewModel viewModel;

    public MapViewModelCollector(DriverOrderViewModel driverOrderViewModel, int i) {
        this.mode = i;
        this.viewModel = driverOrderViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                LocationBean bean = (LocationBean) obj;
                // A null bean clears the position; otherwise Double.parseDouble reads the latitude
                // and longitude strings, throwing NumberFormatException on non-numeric text, and
                // the third value is fixed at 0.
                this.viewModel.getCurrentLocation().setValue(bean == null ? null
                        : new VellaraLatLng(Double.parseDouble(bean.getLatitude()),
                        Double.parseDouble(bean.getLongitude()), 0.0F));
                return Unit.INSTANCE;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                this.viewModel.getIntEventFlow().tryEmit(new Integer(intValue));
                return Unit.INSTANCE;
            }
            case 2: {
                long longValue = ((Number) obj).longValue();
                DriverOrderViewModel driverOrderViewModel = this.viewModel;
                // True only when the UI step is GOTO_END_ADDRESS and the value is above zero; for
                // example 0, or any other step, emits false.
                driverOrderViewModel.getGoingToEndFlow().tryEmit(driverOrderViewModel.getUiState().getValue() == OrderFlowStep.GOTO_END_ADDRESS && longValue > 0L);
                return Unit.INSTANCE;
            }
            // Every mode above 2 lands here and casts the value to String.
            default: {
                String s = (String) obj;
                this.viewModel.getMessageFlow().tryEmit(s);
                return Unit.INSTANCE;
            }
        }
    }
}
