/*
 * Stores the argument as the request tag under the class given at construction, passing it through
 * even when null.
 */
package retrofit2;

public final class L_2 extends ParameterHandler {
    public final Class b;

    public L_2(Class cls) {
        this.b = cls;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        requestBuilder.requestBuilder.tag(this.b, t);
    }
}
