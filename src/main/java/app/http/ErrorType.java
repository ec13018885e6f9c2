/*
 * Categories of request failure, each carrying a fixed integer code exposed by type().
 */
package app.http;

public enum ErrorType {
    NETWORK(2),
    HTTP(-1),
    SERVER(0),
    LOCAL(1);

    private final int type;

    ErrorType(int type) {
        this.type = type;
    }

    public int type() {
        return this.type;
    }
}
