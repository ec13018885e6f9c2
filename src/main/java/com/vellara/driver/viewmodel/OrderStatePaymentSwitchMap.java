/*
 * Maps OrderState ordinals to case numbers at class load: PAYED 1, WAIT_PAY 2, and the driver, CS
 * and user cancel states 3 to 5. Any other state reads 0, and a constant absent at run time is
 * skipped by its catch.
 */
package com.vellara.driver.viewmodel;

import com.vellara.driver.enums.OrderState;

public abstract class OrderStatePaymentSwitchMap {
    public static final int[] $SwitchMap$com$vellara$driver$enums$OrderState;

    static {
        int[] is = new int[OrderState.values().length];
        try {
            is[OrderState.PAYED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.WAIT_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.CANCEL_BY_DRIVER.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.CANCEL_BY_CS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.CANCEL_BY_USER.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$vellara$driver$enums$OrderState = is;
    }
}
