/*
 * Builds a static table, indexed by OrderState ordinal, that gives CONFIRM through DELIVERED the
 * case numbers 1 to 5. Unlisted constants keep 0, and each store is guarded so that a constant
 * absent at run time is skipped.
 */
package com.vellara.driver.viewmodel;

import com.vellara.driver.enums.OrderState;

public abstract class OrderStateArrivalSwitchMap {
    public static final int[] $SwitchMap$com$vellara$driver$enums$OrderState;

    static {
        int[] is = new int[OrderState.values().length];
        try {
            is[OrderState.CONFIRM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.SET_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.ARRIVE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.DRIVING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            is[OrderState.DELIVERED.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$vellara$driver$enums$OrderState = is;
    }
}
