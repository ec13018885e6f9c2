// Stand-in for Alibaba's Mobile Analytics (MAN), which no registry here serves: it keeps the channel
// and keys it is given and reports nothing.
package com.alibaba.sdk.android.man;

public final class MANServiceProvider {
    private static final MANService SERVICE = new MANService();

    private MANServiceProvider() {
    }

    public static MANService getService() {
        return SERVICE;
    }
}
