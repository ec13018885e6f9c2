package com.vellara.driver.util;

import com.vellara.driver.service.SingletonFactory;

public abstract class ClickDebounce {
    /**
     * Shared by all callers. Only accepted clicks update it, so rejected taps never extend the 500
     * ms window.
     */
    public static long lastClickTime;

    static {
        com.bumptech.glide.d_2.m(new SingletonFactory(4));
    }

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
