package com.vellara.driver.util;

import com.vellara.driver.bean.VellaraResult;

/**
 * Receives the result of VellaraDriverHelper.launch.
 */
public interface OnDoneCallback {
    void onDone(VellaraResult result);
}
