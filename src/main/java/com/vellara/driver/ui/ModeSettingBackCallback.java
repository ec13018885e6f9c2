/*
 * Sends every back press on the mode-setting screen to ModeSettingActivity.confirmExitOrFinish;
 * the callback is enabled from creation.
 */
package com.vellara.driver.ui;

import androidx.activity.OnBackPressedCallback;

public final class ModeSettingBackCallback extends OnBackPressedCallback {
    public final ModeSettingActivity activity;
    public ModeSettingBackCallback(ModeSettingActivity activity) {
        super(true);
        this.activity = activity;
    }
    @Override
    public final void handleOnBackPressed() {
        ModeSettingActivity.confirmExitOrFinish(activity);
    }
}
