/*
 * Starts the network monitor SDK at most once per instance, using PluginArgs plus an rsaPublicKey
 * that must be set on the instance before start is called. Missing inputs log a warning and leave
 * started false, so a later attempt can still succeed.
 */
package ha.adapter;

import core.PluginType;
import netmon.NetworkMonitorConfig;
import plugin.PluginArgs;
import plugin.PluginContract;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkMonitorPlugin implements PluginContract {
    /**
     * Not assigned in this class. start rejects the call while this is null or empty.
     */
    public String rsaPublicKey;
    public AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public final void start(PluginArgs args) {
        Application application = (Application) args.application;
        Context context = (Context) args.context;
        String appId = (String) args.appId;
        String appKey = (String) args.appKey;
        String appVersion = (String) args.appVersion;
        String channel = (String) args.channel;
        String userNick = (String) args.userNick;
        String appSecret = (String) args.appSecret;
        // Either application or context is enough. All of appId, appKey, appSecret and appVersion
        // must be non-null, while channel and userNick may be null.
        if ((application == null && context == null) || (appId == null || appKey == null || appSecret == null || appVersion == null || TextUtils.isEmpty(this.rsaPublicKey))) {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
            return;
        }
        if (this.started.compareAndSet(false, true)) {
            try {
                // Uses the Application from args when present, and otherwise takes the context's
                // application context cast to Application.
                NetworkMonitorManager.Config config = new NetworkMonitorManager.Config().context(application != null ? application : (Application) context.getApplicationContext()).appId(appId).appKey(appKey).appSecret(appSecret).appVersion(appVersion).host(NetworkMonitorConfig.host).channel(channel).rsaPublicKey(this.rsaPublicKey).userNick(userNick);
                // This call has its own try, so a failure here does not stop init below.
                try {
                    config.setNoCollectionDataType(0);
                } catch (Throwable ignored) {
                }
                NetworkMonitorManager.getInstance().init(config);
                // Set only after init returns normally. A Throwable from init skips this line and
                // is logged.
                NetworkMonitorConfig.initialized = true;
            } catch (Throwable th) {
                Log.w("AliHaAdapter", "init networkmonitor failed. ", th);
            }
        }
    }

    @Override
    public final String getName() {
        return PluginType.networkmonitor.name();
    }
}
