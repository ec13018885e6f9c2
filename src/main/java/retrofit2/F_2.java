/*
 * Adds a header with a fixed name, taken from the constructor, whose value is the argument's
 * toString; a null argument adds no header, and a null name fails in the constructor.
 */
package retrofit2;

import java.util.Objects;

public final class F_2 extends ParameterHandler {
    public final String b;
    public final a_2 c;

    public F_2(String str) {
        a_2 converter = a_2.b;
        Objects.requireNonNull(str, "name == null");
        this.b = str;
        this.c = converter;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        if (t != null) {
            this.c.getClass();
            String value = t.toString();
            if (value != null) {
                requestBuilder.addHeader(this.b, value);
            }
        }
    }
}
