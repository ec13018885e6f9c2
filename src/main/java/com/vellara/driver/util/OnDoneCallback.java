package com.vellara.driver.util;

/**
 * Callback with no arguments and no result, used to signal completion.
 */
public interface OnDoneCallback {
    void onDone();
}
