/*
 * Builds a table at class load that maps five OrderFlowStep ordinals to case numbers 1 to 5, so a
 * switch can run on a plain int from this table instead of on the enum.
 */
package com.vellara.driver.ui;

import com.vellara.driver.viewmodel.OrderFlowStep;

/**
 * {@link OrderFlowStep} 的 switch 映射表。
 */
public abstract class OrderStateSwitchMap {
    public static final int[] $SwitchMap$com$vellara$driver$viewmodel$OrderFlowStep;

    static {
        int[] mapping = new int[OrderFlowStep.values().length];
        // Each entry is guarded separately, so a constant missing from the enum at run time throws
        // NoSuchFieldError only for its own entry and the rest still fill in.
        try {
            mapping[OrderFlowStep.CUSTOMER_PHONE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.GOTO_END_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.INIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.GOTO_START_ADDRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.WAIT_CUSTOMER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Any step not listed keeps 0 and matches none of the numbered cases.
        $SwitchMap$com$vellara$driver$viewmodel$OrderFlowStep = mapping;
    }
}
