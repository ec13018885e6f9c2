// Stand-in for the Alibaba EMAS HA adapter's plugin names (see AliHaAdapter).
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, tlog, apm
}
