package com.vellara.driver.util;

public abstract class ClickDebounce {
    /**
     * Shared by all callers. Only accepted clicks update it, so rejected taps never extend the 500
     * ms window.
     */
    public static long lastClickTime;

    // True when called again within 500 ms of the last accepted click.
    public static boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}
