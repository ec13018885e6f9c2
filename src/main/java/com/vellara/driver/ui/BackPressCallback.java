/*
 * While enabled, as passed to the constructor, this callback takes every back event from the
 * dispatcher and drops it, so back cannot leave the screen.
 */
package com.vellara.driver.ui;

import androidx.activity.OnBackPressedCallback;

/**
 * 拦截返回键且不做任何处理。
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
