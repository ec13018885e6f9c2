// Stand-in for the Alibaba EMAS TLog levels (see com.alibaba.ha.adapter.AliHaAdapter).
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    VERBOSE
}
