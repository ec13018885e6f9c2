/*
 * Forwards each native pose-detection log line to both the app logger and BuglyLog under the same
 * tag and message.
 */
package app.sybero;

import com.tencent.bugly.idasc.crashreport.BuglyLog;
import com.tencent.youtu.ytposedetect.jni.YTPoseDetectJNIInterface;

import app.log.AppLogger;

public final class PoseLogListener implements YTPoseDetectJNIInterface.IYtLoggerListener {
    public final SybeRoFragment presenter;

    public PoseLogListener(SybeRoFragment fragment) {
        this.presenter = fragment;
    }

    /**
     * Tag and message pass through unchanged, at info level on both outputs.
     */
    @Override
    public final void log(String str, String str2) {
        AppLogger.info(str, str2);
        int i = SybeRoFragment.initMarker;
        this.presenter.getClass();
        BuglyLog.i(str, str2);
    }
}
