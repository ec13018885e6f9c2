package com.vellara.driver.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Action 0 registers the app with WeChat again when WeChat refreshes; other values do nothing.
 */
public final class WechatRegisterReceiver extends BroadcastReceiver {
    public final int action;

    public WechatRegisterReceiver(int action) {
        this.action = action;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                WeChatApi.INSTANCE.getApi().registerApp(WeChatApi.INSTANCE.getPendingQuery());
                return;
            default:
                return;
        }
    }
}
