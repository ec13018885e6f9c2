/*
 * Receives each log line as a single String.
 */
package app.http;

public interface Logger {
    void log(String message);
}
