/*
 * Adds the argument's toString as a query parameter name with no value, using the stored encoded
 * flag; a null argument adds nothing.
 */
package retrofit2;

public final class J_2 extends ParameterHandler {
    public final boolean b;

    public J_2(boolean z) {
        this.b = z;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        if (t != null) {
            requestBuilder.addQueryParam(t.toString(), null, this.b);
        }
    }
}
