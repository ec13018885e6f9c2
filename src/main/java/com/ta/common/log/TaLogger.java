/*
 * Static logging helpers that write to android.util.Log only when a flag is on: logDebug and
 * logDebugError check verboseEnabled, and the other methods check logEnabled, with both flags
 * starting false. Each message gets a tag built from the caller's stack frame and a body formatted
 * from a label and key/value arguments.
 */
package com.ta.common.log;

import android.text.TextUtils;
import android.util.Log;

public class TaLogger {
    private static boolean logEnabled = false;
    private static boolean verboseEnabled = false;

    public static boolean isEnabled()              { return logEnabled; }
    public static void logDebug(String fmt, Object... args)                  { if (verboseEnabled) Log.d(callerTag(), formatMessage(fmt, args)); }
    /**
     * Writes at debug level even though it is gated by logEnabled.
     */
    public static void logInfo(String fmt, Object... args)                   { if (logEnabled)     Log.d(callerTag(), formatMessage(fmt, args)); }
    /**
     * A single null binds to the label and args becomes an empty array, so the message comes out
     * as "[-] ".
     */
    public static void logTrace()                                            { if (logEnabled)     Log.d(callerTag(), formatMessage(null)); }
    public static void logError(String fmt, Throwable t, Object... args)     { if (logEnabled)     Log.e(callerTag(), formatMessage(fmt, args), t); }
    public static void logDebugError(String fmt, Throwable t, Object... args){ if (verboseEnabled) Log.e(callerTag(), formatMessage(fmt, args), t); }

    // Tag in the form Utdid.<class>.<method>.<pid>.<thread id>
    private static String callerTag() {
        String className = "", methodName = "";
        StackTraceElement caller = findCallerElement();
        if (caller != null) {
            className  = caller.getClassName();
            if (!TextUtils.isEmpty(className)) {
                // lastIndexOf returns -1 when there is no dot, so the +1 keeps the whole name;
                // "a.b.Foo" becomes "Foo".
                className = className.substring(className.lastIndexOf('.') + 1);
            } else {
                className = "";
            }
            methodName = caller.getMethodName();
        }
        String pid = String.valueOf(android.os.Process.myPid());
        String threadId = "" + Thread.currentThread().getId();
        // Produces tags such as "Utdid.Foo.run.1234.2"; if no frame is found, the class and method
        // parts are left empty.
        return "Utdid." + className + "." + methodName + "." + pid + "." + threadId;
    }

    private static String formatPair(Object key, Object value) {
        // A null key or value prints as empty, so (null, 5) gives ":5".
        return String.format("%s:%s",
                key   == null ? "" : key,
                value == null ? "" : value);
    }

    private static String formatMessage(String label, Object... args) {
        // Returns empty only when the args array itself is null, not when it is merely empty.
        if (label == null && args == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("[" + (label == null ? "-" : label) + "] ");
        if (args != null) {
            int total = args.length;
            int i = 0;
            // Arguments are consumed in pairs, with a comma between pairs, and a leftover odd
            // element is appended bare. ("a",1,"b",2,"x") gives "a:1,b:2,x", while ("a",1,"b",2)
            // gives "a:1,b:2".
            while (i + 1 < args.length) {
                sb.append(formatPair(args[i], args[i + 1]));
                if (i + 1 < total - 1) sb.append(",");
                i += 2;
            }
            if (i == args.length - 1) sb.append(args[i]);
        }
        return sb.toString();
    }

    // First stack frame outside Thread and this logger
    private static StackTraceElement findCallerElement() {
        try {
            for (StackTraceElement el : Thread.currentThread().getStackTrace()) {
                String cls = el.getClassName();
                if (!el.isNativeMethod()
                        && !cls.equals(Thread.class.getName())
                        && !cls.equals(TaLogger.class.getName())) {
                    return el;
                }
            }
            return null;
        } catch (Throwable t) {
            return null;
        }
    }
}
