/*
 * Wraps a string value; the class also precomputes ZERO_BASE36, which is 0 written in radix 36,
 * that is "0".
 */
package app.media;

import app.util.Util;

public final class Base36Token {
    public static final String ZERO_BASE36;

    static {
        int sdkInt = Util.sdkInt;
        ZERO_BASE36 = Integer.toString(0, 36);
    }

    public final String value;
    public Base36Token(String value) {
        this.value = value;
    }
}
