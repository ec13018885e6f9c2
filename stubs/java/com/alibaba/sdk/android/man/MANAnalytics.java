// Stand-in for Alibaba's Mobile Analytics (see MANServiceProvider): keeps what it is given.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

/**
 * Fields hold what init and the setters get; init drops its context.
 */
public final class MANAnalytics {
    public boolean crashReporterOn = true;
    public String channel;
    public Application application;
    public String appKey;
    public String appSecret;

    public void turnOffCrashReporter() {
        crashReporterOn = false;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void init(Application application, Context context, String appKey, String appSecret) {
        this.application = application;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
