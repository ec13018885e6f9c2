// Stand-in for Alibaba's TLog (remote logs uploaded to the EMAS cloud), which no registry here
// serves: it writes each line to logcat and uploads nothing.
package com.taobao.tao.log;

import android.util.Log;

public final class TLog {

    private TLog() {
    }

    public static void logi(String module, String tag, String message) {
        Log.i(module + "/" + tag, String.valueOf(message));
    }

    public static void logw(String module, String tag, String message) {
        Log.w(module + "/" + tag, String.valueOf(message));
    }

    public static void loge(String module, String tag, String message) {
        Log.e(module + "/" + tag, String.valueOf(message));
    }

    public static void loge(String module, String tag, Throwable error) {
        Log.e(module + "/" + tag, String.valueOf(error), error);
    }
}
