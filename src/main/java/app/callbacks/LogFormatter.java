package app.callbacks;

/**
 * String helpers shared by the app's messages and logs.
 */
public final class LogFormatter {
    private LogFormatter() {
    }

    /** Returns prefix followed by the value, e.g. an error message ending in the value received. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
