package com.vellara.driver.ui;

import android.view.View;

import com.vellara.driver.util.VellaraUtils;

import config.AppConfig;

/**
 * Click handlers that open pages; {@link #type} selects the page.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int type;

    public MenuClickListener(int type) { this.type = type; }

    private final void ignoreClick(View view) {}

    @Override
    public final void onClick(View view) {
        // 0 ignores the click. 1 opens the liability rules page.
        switch (this.type) {
            case 0:
                break;
            case 1: {
                VellaraUtils.INSTANCE.openH5Url(AppConfig.INSTANCE.getWebBaseUrl() + "statistics/liability-rules/");
                break;
            }
        }
    }
}
