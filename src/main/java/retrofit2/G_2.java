/*
 * Handles three parameter kinds chosen by the constructor's third argument: a map of headers (mode
 * 0), a Headers object (mode 1), or the relative URL (any other mode). A null argument is an error
 * in every mode, reported through ParameterHandler.k with the stored method and parameter index.
 */
package retrofit2;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import support.GeneratedOutlineSupport;

public final class G_2 extends ParameterHandler {
    public final int b;
    public final Method c;
    public final int d;

    public G_2(Method method, int i, int i2) {
        // The argument order differs from the field order: the second argument is the parameter
        // index kept in d and the third is the mode kept in b.
        this.b = i2;
        this.c = method;
        this.d = i;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        switch (this.b) {
            case 0:
                // header map
                Map map = (Map) t;
                int i = this.d;
                Method method = this.c;
                if (map != null) {
                    // Entries are added in the map's iteration order, so one bad entry fails the
                    // call after earlier ones are already added; with {"A": "1", "B": null}
                    // iterated in that order, header A is added before the null value for B fails.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        if (key != null) {
                            Object value = entry.getValue();
                            if (value != null) {
                                requestBuilder.addHeader(key, value.toString());
                            } else {
                                throw ParameterHandler.k(method, i, GeneratedOutlineSupport.stripIndent("Header map contained null value for key '", key, "'."));
                            }
                        } else {
                            throw ParameterHandler.k(method, i, "Header map contained null key.");
                        }
                    }
                    return;
                }
                throw ParameterHandler.k(method, i, "Header map was null.");
            case 1:
                // headers object
                Headers headers = (Headers) t;
                if (headers != null) {
                    requestBuilder.headersBuilder.addAll(headers);
                    return;
                } else {
                    throw ParameterHandler.k(this.c, this.d, "Headers parameter must not be null.", new Object[0]);
                }
            default:
                // relative URL
                if (t != null) {
                    requestBuilder.relativeUrl = t.toString();
                    return;
                }
                throw ParameterHandler.k(this.c, this.d, "@Url parameter is null.", new Object[0]);
        }
    }
}
