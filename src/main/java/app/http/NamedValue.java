/*
 * Wraps a string; toString returns it unchanged, including null.
 */
package app.http;

public final class NamedValue {
    public final String value;

    public NamedValue(final String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }
}
