package app.callbacks;

/**
 * String helpers shared by the app's messages and logs.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** Logs prefix followed by the value under tag, e.g. the language a prompt's URL is picked for. */
    public static void log(String prefix, String value, String tag, String logged) {
        android.util.Log.d(tag, prefix + logged);
    }

    /** Logs like log, then appends the value to builder, e.g. a prompt URL's language suffix. */
    public static StringBuilder logAndAppend(String prefix, String value, String tag, String logged, StringBuilder builder) {
        log(prefix, value, tag, logged);
        return builder.append(value);
    }

    /** Returns prefix followed by the value, e.g. an error message ending in the value received. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
