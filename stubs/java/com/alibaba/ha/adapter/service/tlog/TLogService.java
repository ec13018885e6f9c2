// Stand-in for the Alibaba EMAS TLog service (remote logs), which no registry here serves: it keeps
// the level it is given and uploads nothing.
package com.alibaba.ha.adapter.service.tlog;

public final class TLogService {
    public static TLogLevel level;

    private TLogService() {
    }

    public static void updateLogLevel(TLogLevel logLevel) {
        level = logLevel;
    }
}
