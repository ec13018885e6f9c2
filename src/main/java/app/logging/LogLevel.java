/*
 * Five log levels; ordinals run from ERROR at 0 to VERBOSE at 4.
 */
package app.logging;

public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE;

    private LogLevel() {
    }
}
