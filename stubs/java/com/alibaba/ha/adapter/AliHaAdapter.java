// Stand-in for the Alibaba EMAS HA adapter (crash, TLog and APM reporting to Alibaba's cloud),
// which no registry here serves: it keeps the plugins, settings and errors it is given and sends
// nothing.
package com.alibaba.ha.adapter;

import java.util.ArrayList;
import java.util.List;

public final class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    public final List<Plugin> plugins = new ArrayList<>();
    public final List<Throwable> customErrors = new ArrayList<>();
    public boolean debug;
    public AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    public void openDebug(boolean debug) {
        this.debug = debug;
    }

    /** Keeps the configuration when it names the application, context, app key, secret and version. */
    public void start(AliHaConfig config) {
        if (config.application == null || config.context == null || config.appKey == null
                || config.appSecret == null || config.appVersion == null) {
            return;
        }
        this.config = config;
    }

    public void reportCustomError(Throwable error) {
        customErrors.add(error);
    }
}
