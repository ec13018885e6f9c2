/*
 * Maps each OrderFlowStep ordinal to a case number from 1 to 13, filled once when the class loads,
 * so code can switch on a plain int that does not depend on the enum's declaration order. PREVIEW
 * is 1 and CANCEL_BY_CS is 13, and the other steps are numbered in the order listed.
 */
package com.vellara.driver.ui;

import com.vellara.driver.viewmodel.OrderFlowStep;

/**
 * {@link OrderFlowStep} 的 switch 映射表。
 */
public abstract class PreviewStateSwitchMap {
    /**
     * Indexed by ordinal. Its length equals the enum's constant count at load time, so every
     * ordinal is in range.
     */
    public static final int[] orderFlowStepCases;

    static {
        int[] mapping = new int[OrderFlowStep.values().length];
        // A NoSuchFieldError for one constant is swallowed, so the remaining entries are still
        // filled.
        try {
            mapping[OrderFlowStep.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.INIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.GOTO_START_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.GOTO_END_ADDRESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.WAIT_CUSTOMER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.CUSTOMER_PHONE_CHECK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.BILL_CHECK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.SWITCH_PAY_METHODS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.BILL_PAID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.SERVICE_COMPLETE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.CANCEL_BY_DRIVER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.CANCEL_BY_USER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrderFlowStep.CANCEL_BY_CS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // Any step not listed keeps 0, which matches none of the numbered cases.
        orderFlowStepCases = mapping;
    }
}
