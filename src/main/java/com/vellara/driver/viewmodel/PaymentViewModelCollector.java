/*
 * Routes each flow value into one DriverStatusViewModel holder chosen by mode. Modes 0 and 1 set
 * the start and end date strings, and mode 2 sets whether face verification is enabled. Mode 3
 * re-emits on the status change flow, and every other mode re-emits on the new order notice flow.
 */
package com.vellara.driver.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentViewModelCollector implements FlowCollector {
    public final int mode;
    public final DriverStatusViewModel viewModel;

    public PaymentViewModelCollector(DriverStatusViewModel driverStatusViewModel, int i) {
        this.mode = i;
        this.viewModel = driverStatusViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Each case casts obj to the type its target expects, so a mismatched emission throws
        // ClassCastException.
        switch (this.mode) {
            case 0: {
                String s = (String) obj;
                // A null emission is passed on unchanged as the new value.
                this.viewModel.getStartDate().setValue(s);
                return Unit.INSTANCE;
            }
            case 1: {
                String s = (String) obj;
                this.viewModel.getEndDate().setValue(s);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) obj;
                this.viewModel.getFaceVerifyEnabled().setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = (Boolean) obj;
                // tryEmit does not suspend and its result is not checked, so whether a value is
                // kept depends on that flow's buffer.
                this.viewModel.getStatusChangeFlow().tryEmit(value);
                return Unit.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) obj;
                this.viewModel.getNewOrderNotice().tryEmit(value);
                return Unit.INSTANCE;
            }
        }
    }
}
