// Stand-in for Alibaba's Mobile Analytics service (see MANServiceProvider).
package com.alibaba.sdk.android.man;

public final class MANService {
    private final MANAnalytics analytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
