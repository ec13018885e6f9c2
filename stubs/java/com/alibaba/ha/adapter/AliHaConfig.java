// Stand-in for the Alibaba EMAS HA adapter's settings (see AliHaAdapter): plain fields.
package com.alibaba.ha.adapter;

import android.app.Application;
import android.content.Context;

public final class AliHaConfig {
    public Application application;
    public Context context;
    public String appKey;
    public String appVersion;
    public String appSecret;
    public String channel;
    public String userNick;
    public boolean isAliyunos;
    public String rsaPublicKey;
}
