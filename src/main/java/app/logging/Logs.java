/*
 * Static front over one shared Logger. logDebug and logValue log at priority 3, and logError logs
 * at 6 through Logger.logError. withTag sets a tag for the next call made on the current thread.
 */
package app.logging;

import java.util.Arrays;

public abstract class Logs {
    public static final Logger logger = new Logger();

    /**
     * Null becomes "null", and other non-arrays use toString. Object arrays go through
     * Arrays.deepToString, so {1, new int[]{2, 3}} logs as "[1, [2, 3]]".
     */
    public static void logValue(Object object) {
        String message;
        Logger current = Logs.logger;
        String nullText = "null";
        if (object == null) {
            message = nullText;
        } else {
            current.getClass();
            if (!object.getClass().isArray()) {
                message = object.toString();
            } else if (object instanceof boolean[]) {
                message = Arrays.toString((boolean[]) object);
            } else if (object instanceof byte[]) {
                message = Arrays.toString((byte[]) object);
            } else if (object instanceof char[]) {
                message = Arrays.toString((char[]) object);
            } else if (object instanceof short[]) {
                message = Arrays.toString((short[]) object);
            } else if (object instanceof int[]) {
                message = Arrays.toString((int[]) object);
            } else if (object instanceof long[]) {
                message = Arrays.toString((long[]) object);
            } else if (object instanceof float[]) {
                message = Arrays.toString((float[]) object);
            } else if (object instanceof double[]) {
                message = Arrays.toString((double[]) object);
            } else if (object instanceof Object[]) {
                message = Arrays.deepToString((Object[]) object);
            } else {
                message = "Couldn't find a correct type for the object";
            }
        }
        // No format arguments are passed, so the text never goes through String.format and a % in
        // the output is logged as is.
        current.log(3, message);
    }

    public static void logDebug(String format, Object... args) {
        logger.log(3, format, args);
    }

    public static void logError(String format, Object... args) {
        logger.logError(format, args);
    }

    /**
     * A null tag leaves any tag already stored for this thread in place. The shared logger is
     * returned so calls can chain, as in Logs.withTag("Net").log(3, "up").
     */
    public static Logger withTag(String tag) {
        Logger current = logger;
        if (tag != null) {
            current.tagHolder.set(tag);
        } else {
            current.getClass();
        }
        return current;
    }
}
