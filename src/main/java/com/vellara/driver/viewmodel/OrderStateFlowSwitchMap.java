/*
 * Builds two lookup tables when the class loads. Each table turns an enum constant's ordinal into
 * a case number: one table covers thirteen OrderFlowStep constants numbered 1 to 13, and the other
 * covers eleven OrderState constants numbered 1 to 11. Slots for unlisted constants stay 0. Each
 * store has its own catch, so a constant missing at run time leaves its slot at 0 without stopping
 * the rest.
 */
package com.vellara.driver.viewmodel;

import com.vellara.driver.enums.OrderState;

public abstract class OrderStateFlowSwitchMap {
    /**
     * Filled from OrderFlowStep ordinals; for example GOTO_END_ADDRESS reads 5 and
     * SWITCH_PAY_METHODS reads 13.
     */
    public static final int[] $SwitchMap$com$vellara$driver$viewmodel$OrderPageState;
    /**
     * Indexed by OrderState ordinal. The same state can get a different number here than in
     * OrderStatePaymentSwitchMap; for example PAYED is 7 here and 1 there.
     */
    public static final int[] $SwitchMap$com$vellara$driver$enums$OrderState;

    static {
        // The array is sized by the enum's own constant count, so every ordinal has a slot. A new
        // int array starts at all zeros, and that zero is what unlisted constants read.
        int[] is = new int[OrderFlowStep.values().length];
        try {
            is[OrderFlowStep.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.GOTO_START_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.WAIT_CUSTOMER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.CUSTOMER_PHONE_CHECK.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.GOTO_END_ADDRESS.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.BILL_CHECK.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.SERVICE_COMPLETE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.BILL_PAID.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.CANCEL_BY_DRIVER.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.CANCEL_BY_CS.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.CANCEL_BY_USER.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.PREVIEW.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderFlowStep.SWITCH_PAY_METHODS.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned after all thirteen stores, so code outside this class only sees the finished
        // table.
        $SwitchMap$com$vellara$driver$viewmodel$OrderPageState = is;
        // Built the same way but independent of the first table, so a skipped constant here does
        // not change the OrderFlowStep numbers.
        int[] is1 = new int[OrderState.values().length];
        try {
            is1[OrderState.CONFIRM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.SET_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.ARRIVE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.DRIVING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.DELIVERED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.WAIT_PAY.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.PAYED.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.CANCEL_BY_DRIVER.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.CANCEL_BY_CS.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.CANCEL_BY_USER.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is1[OrderState.SUBMIT.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$vellara$driver$enums$OrderState = is1;
    }
}
