/*
 * Holds the crash-reporting credentials captured by AliHaPlugin and, when run, enables
 * MotuCrashReporter with them. It turns on system, radio and events log dumps and ANR capture, and
 * turns off deduplication. It then registers lifecycle callbacks and, when
 * CrashConfig.listenerEnabled is set, installs a crash-caught listener.
 */
package ha.adapter;

import crashconfig.CrashConfig;
import faceverify.FaceVerifyControl;

import android.content.Context;
import android.util.Log;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.amap.api.col._3nsl.k0_2;

public final class CrashReporterTask implements Runnable {
    public final Context context;
    public final String appId;
    public final String appKey;
    public final String appSecret;
    public final String appVersion;
    public final String channel;
    public final String userNick;

    public CrashReporterTask(Context context, String appId, String appKey, String appSecret, String appVersion, String channel, String userNick) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.appVersion = appVersion;
        this.channel = channel;
        this.userNick = userNick;
    }

    @Override
    public final void run() {
        ReporterConfigure reporterConfigure = new ReporterConfigure();
        reporterConfigure.setEnableDumpSysLog(true);
        reporterConfigure.setEnableDumpRadioLog(true);
        reporterConfigure.setEnableDumpEventsLog(true);
        reporterConfigure.setEnableCatchANRException(true);
        reporterConfigure.enableDeduplication = false;
        // Any Throwable from enabling the reporter or setting up the listener is logged and
        // swallowed, so it does not reach the caller of run.
        try {
            MotuCrashReporter.getInstance().enable(this.context, this.appId, this.appKey, this.appSecret, this.appVersion, this.channel, this.userNick, reporterConfigure);
            MotuCrashReporter.getInstance().registerLifeCallbacks(this.context);
            // The listener object is always created, but it is wired in through the
            // FaceVerifyControl wrapper only when the flag is set.
            k0_2 crashListener = new k0_2(7);
            if (CrashConfig.listenerEnabled) {
                FaceVerifyControl callback = new FaceVerifyControl(20, false);
                callback.delegate = crashListener;
                MotuCrashReporter.getInstance().setCrashCaughtListener(callback);
            }
        } catch (Throwable th) {
            Log.e("AliHaAdapter", "crashreporter plugin start failure ", th);
        }
    }
}
