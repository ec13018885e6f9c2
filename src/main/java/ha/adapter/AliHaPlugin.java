/*
 * Adapts one of five monitoring SDKs to a common plugin contract, with the constructor's type code
 * choosing which: 0 starts APM, 1 crash reporting, 2 TLog, 3 UT analytics, and any other value the
 * watch module. getName maps the same codes to PluginType names. start reads the fields it needs
 * from PluginArgs, and logs and returns when a required one is null. Otherwise it uses the started
 * flag so each instance runs its SDK setup at most once, even across repeated or concurrent calls.
 */
package ha.adapter;

import analytics.LazyViewModel;
import app.callbacks.LogFormatter;
import app.dispatch.DispatchTask;
import app.monitor.delegate.MonitorDelegate;
import core.PluginType;
import plugin.PluginArgs;
import plugin.PluginContract;
import text.StringBuilders;
import watch.WatchManager;
import watchconfig.WatchConfig;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.col._3nsl.t7;
import com.taobao.monitor.adapter.SimpleApmInitiator;
import com.taobao.tao.log.TLogInitializer;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AliHaPlugin implements PluginContract {
    private static final String TAG = "AliHaAdapter";
    /**
     * Fixed at construction. Both start and getName switch on it, and any value outside 0–3 falls
     * into the watch branch.
     */
    public final int type;
    /**
     * Flipped from false to true by compareAndSet only after the parameters pass validation, so a
     * call rejected for missing arguments leaves a later call free to initialize.
     */
    public AtomicBoolean started;

    /**
     * Builds the string-keyed options map that SimpleApmInitiator takes, reading the process name
     * from the application's ApplicationInfo rather than from args. It is static and does not
     * touch started, so the caller must guard against repeat calls.
     */
    public static void initApm(Application application, PluginArgs args) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("onlineAppKey", (String) args.appKey);
        hashMap.put("appVersion", (String) args.appVersion);
        hashMap.put("process", application.getApplicationInfo().processName);
        hashMap.put("channel", (String) args.channel);
        new SimpleApmInitiator().init(application, hashMap);
    }

    /**
     * Requires application, appId, appKey and appVersion, while appSecret and channel may be null.
     * On the first valid call it registers a LazyViewModel holding the credentials with
     * UTAnalytics, then sets up MonitorDelegate.
     */
    private void initUt(PluginArgs args) {
        String appId = (String) args.appId;
        String appKey = (String) args.appKey;
        String appSecret = (String) args.appSecret;
        String appVersion = (String) args.appVersion;
        Application application = (Application) args.application;
        if (application != null && appId != null && appKey != null && appVersion != null) {
            Log.i("AliHaAdapter", LogFormatter.builderOf("init ut, appId is ", appId, " appKey is ", appKey, " appVersion is ") + appVersion + " channel is " + ((String) args.channel));
            if (this.started.compareAndSet(false, true)) {
                UTAnalytics utAnalytics = UTAnalytics.getInstance();
                LazyViewModel utApplication = new LazyViewModel();
                utApplication.appVersion = appVersion;
                utApplication.args = args;
                utApplication.appSecret = appSecret;
                utApplication.appKey = appKey;
                utApplication.appId = appId;
                utAnalytics.setAppApplicationInstance(application, utApplication);
                // Any exception from the MonitorDelegate steps is swallowed, so the UT
                // registration above stays in place even if these fail.
                try {
                    MonitorDelegate.init(application);
                    MonitorDelegate.setRequestAuthInfo(false, (String) args.appKey, (String) args.appSecret);
                    String channel = (String) args.channel;
                    // The channel is posted to the delegate's handler and stored only when
                    // MonitorDelegate reports itself initialized. Otherwise it is dropped without
                    // a log.
                    if (MonitorDelegate.isInitialized()) {
                        MonitorDelegate.handler.post(new DispatchTask(channel, 24));
                        MonitorDelegate.channel = channel;
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            Log.e("AliHaAdapter", "param is unlegal, ut plugin start failure ");
        }
    }

    public AliHaPlugin(int type) {
        this.type = type;
        this.started = new AtomicBoolean(false);
    }

    @Override
    public final void start(PluginArgs args) {
        switch (this.type) {
            case 0:
                try {
                    String appId = (String) args.appId;
                    String appKey = (String) args.appKey;
                    String appVersion = (String) args.appVersion;
                    Application application = (Application) args.application;
                    // This branch requires both context and application, although initApm only
                    // uses the application.
                    if (((Context) args.context) == null || application == null || appId == null || appKey == null || appVersion == null) {
                        Log.e(TAG, "param is unlegal, applicationmonitor plugin start failure ");
                        return;
                    }
                    Log.i(TAG, "init apm, appId is " + appId + " appKey is " + appKey + " appVersion is " + appVersion);
                    if (this.started.compareAndSet(false, true)) {
                        initApm(application, args);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                String appId = (String) args.appId;
                String appKey = (String) args.appKey;
                String appSecret = (String) args.appSecret;
                String appVersion = (String) args.appVersion;
                Context context = (Context) args.context;
                // application is not checked here. Crash reporting needs only the context and the
                // three identifiers, and appSecret, channel and userNick may be null.
                if (context == null || appId == null || appKey == null || appVersion == null) {
                    Log.e(TAG, "param is unlegal, crashreporter plugin start failure ");
                    return;
                }
                String channel = (String) args.channel;
                String userNick = (String) args.userNick;
                StringBuilder builder = LogFormatter.builderOf("init crashreporter, appId is ", appId, " appKey is ", appKey, " appVersion is ");
                StringBuilders.appendAll(appVersion, " channel is ", channel, " userNick is ", builder);
                // A null userNick prints as "null", because StringBuilder.append(String) writes
                // null that way.
                builder.append(userNick);
                Log.i(TAG, builder.toString());
                if (this.started.compareAndSet(false, true)) {
                    // The task runs synchronously on the calling thread, so crash reporter setup
                    // finishes before start returns.
                    new CrashReporterTask(context, appId, appKey, appSecret, appVersion, channel, userNick).run();
                    return;
                }
                return;
            case 2:
                Application tlogApplication = (Application) args.application;
                Context tlogContext = (Context) args.context;
                String tlogAppKey = (String) args.appKey;
                String tlogAppId = (String) args.appId;
                String tlogAppSecret = (String) args.appSecret;
                String tlogAppVersion = (String) args.appVersion;
                String tlogUserNick = (String) args.userNick;
                // TLog rejects an empty appSecret as well as a null one, but it does not require
                // appId. The application may be null and is passed through unchanged.
                if (tlogContext == null || tlogAppKey == null || tlogAppVersion == null || TextUtils.isEmpty(tlogAppSecret)) {
                    Log.e(TAG, "param is unlegal, tlog plugin start failure ");
                    return;
                } else if (this.started.compareAndSet(false, true)) {
                    // setInitSync(false) is called on the calling thread before the new thread
                    // starts, so the setting is in place before TLogInitTask is started.
                    TLogInitializer.getInstance().setInitSync(false);
                    new Thread(new TLogInitTask(tlogContext, tlogAppKey, tlogAppVersion, tlogApplication, tlogAppSecret, tlogUserNick, tlogAppId, args)).start();
                    return;
                } else {
                    return;
                }
            case 3:
                // UT does its own validation and started handling inside initUt.
                initUt(args);
                return;
            default:
                String watchAppVersion = (String) args.appVersion;
                // The watch branch needs only a context and appVersion.
                if (((Context) args.context) == null || watchAppVersion == null) {
                    Log.e(TAG, "param is unlegal, watch plugin start failure ");
                    return;
                } else if (this.started.compareAndSet(false, true)) {
                    try {
                        WatchManager.getInstance().getClass();
                    } catch (Exception e2) {
                        Log.e("AliHaAdapter", "param is unlegal, watch plugin start failure ", e2);
                    }
                    // The listener is attached only when WatchConfig.listenerEnabled is set, and
                    // only if the manager's listeners list exists. Failures are logged under a
                    // separate tag rather than thrown.
                    if (WatchConfig.listenerEnabled) {
                        t7 watchListener = new t7(9);
                        WatchManager manager = WatchManager.getInstance();
                        manager.getClass();
                        try {
                            ArrayList listeners = manager.listeners;
                            if (listeners != null) {
                                listeners.add(watchListener);
                                return;
                            }
                            return;
                        } catch (Exception e3) {
                            Log.e("MotuWatch", "set my watch listener err", e3);
                            return;
                        }
                    }
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final String getName() {
        // Mirrors the switch in start, so the default case again names the watch plugin for any
        // type outside 0–3.
        switch (this.type) {
            case 0:
                return PluginType.apm.name();
            case 1:
                return PluginType.crashreporter.name();
            case 2:
                return PluginType.tlog.name();
            case 3:
                return PluginType.ut.name();
            default:
                return PluginType.watch.name();
        }
    }

    /**
     * Defaults to type 1, the crash-reporting plugin.
     */
    public AliHaPlugin() {
        this.type = 1;
        this.started = new AtomicBoolean(false);
    }
}
