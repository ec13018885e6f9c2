/*
 * Parameter handler that turns a non-null argument into the request body via the stored converter;
 * the stored method and parameter index go into the errors raised for a failed conversion or a
 * null argument.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.RequestBody;

public final class C_2 extends ParameterHandler {
    public final Method b;
    public final int c;
    public final Converter d;

    public C_2(Method method, int i, Converter converter) {
        this.b = method;
        this.c = i;
        this.d = converter;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        int i = this.c;
        Method method = this.b;
        if (t != null) {
            try {
                // The converter's result is cast to RequestBody, so the converter has to produce
                // one.
                requestBuilder.body = (RequestBody) this.d.convert(t);
            } catch (IOException e) {
                throw ParameterHandler.l(method, e, i, "Unable to convert " + t + " to RequestBody");
            }
        } else {
            throw ParameterHandler.k(method, i, "Body parameter value must not be null.");
        }
    }
}
