/*
 * Adds one named argument to a request, either as a form field (mode 0) or as a query parameter
 * (any other mode), using the argument's toString value and the stored encoded flag. A null name
 * is rejected in the constructor, while a null argument is skipped silently in both modes.
 */
package retrofit2;

import java.util.Objects;

import okhttp3.FormBody;

public final class D_2 extends ParameterHandler {
    public final int b;
    public final String c;
    public final a_2 d;
    public final boolean e;

    public D_2(String str, int i, boolean z) {
        this.b = i;
        a_2 converter = a_2.b;
        Objects.requireNonNull(str, "name == null");
        this.c = str;
        this.d = converter;
        this.e = z;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        switch (this.b) {
            case 0:
                // form field
                if (t == null) {
                    return;
                }
                this.d.getClass();
                String obj = t.toString();
                if (obj == null) {
                    return;
                }
                FormBody.Builder builder = requestBuilder.formBuilder;
                String str = this.c;
                // When the flag is set the value goes in as already encoded; for name "page",
                // value 2 and the flag false, the builder gets add("page", "2").
                if (this.e) {
                    builder.addEncoded(str, obj);
                    return;
                } else {
                    builder.add(str, obj);
                    return;
                }
            default:
                // query parameter
                if (t == null) {
                    return;
                }
                this.d.getClass();
                String obj2 = t.toString();
                if (obj2 == null) {
                    return;
                }
                requestBuilder.addQueryParam(this.c, obj2, this.e);
                return;
        }
    }
}
