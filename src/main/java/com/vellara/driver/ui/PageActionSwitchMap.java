package com.vellara.driver.ui;

import com.vellara.driver.viewmodel.PageAction;

/**
 * Maps {@link PageAction} ordinals to switch case labels.
 */
public abstract class PageActionSwitchMap {
    public static final int[] $SwitchMap$com$vellara$driver$viewmodel$PageAction;

    static {
        // A constant missing at runtime raises NoSuchFieldError and is skipped. Its slot stays 0,
        // which falls to the default case.
        int[] is = new int[PageAction.values().length];
        try {
            is[PageAction.CUSTOMER_PHONE_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageAction.GOTO_END_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vellara$driver$viewmodel$PageAction = is;
    }
}
