package com.vellara.driver.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch2.DispatchTask;
import scheduling.ConnectivityReceiver;
import scheduling.TaskScheduler;

/**
 * One receiver class handles two broadcasts. Action 0 registers the app with WeChat, and any other
 * value dispatches the connectivity task.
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
                WeChatApi.getApi().registerApp(WeChatApi.pendingQuery);
                return;
            default:
                TaskScheduler taskScheduler = TaskScheduler.getInstance();
                DispatchTask dispatchTask = ConnectivityReceiver.pendingTask;
                // The receiving context is set on the shared pending task before each dispatch.
                dispatchTask.payload = context;
                taskScheduler.dispatch(dispatchTask);
                return;
        }
    }
}
