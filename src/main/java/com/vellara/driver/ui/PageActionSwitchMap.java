/*
 * Holds a table, filled once when the class is initialized, that turns an OrderFlowStep ordinal
 * into a small case number: CUSTOMER_PHONE_CHECK gives 1, GOTO_END_ADDRESS gives 2, and every
 * other step gives 0.
 */
package com.vellara.driver.ui;

import com.vellara.driver.viewmodel.OrderFlowStep;

/**
 * Maps {@link OrderFlowStep} ordinals to switch case labels.
 */
public abstract class PageActionSwitchMap {
    public static final int[] $SwitchMap$com$vellara$driver$viewmodel$PageAction;

    static {
        int[] is = new int[OrderFlowStep.values().length];
        try {
            is[OrderFlowStep.CUSTOMER_PHONE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[OrderFlowStep.GOTO_END_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vellara$driver$viewmodel$PageAction = is;
    }
}
