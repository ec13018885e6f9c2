package app.logging;

/**
 * A destination of the log lines that Logger hands out (logcat, a file, ...).
 */
public interface Appender {
    void append(int priority, String tag, String message);
}
