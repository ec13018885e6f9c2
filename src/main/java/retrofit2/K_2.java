/*
 * Single shared handler that appends a non-null argument as a multipart part and skips null.
 */
package retrofit2;

import okhttp3.MultipartBody;

public final class K_2 extends ParameterHandler {
    public static final K_2 b = new K_2();

    @Override
    public final void apply(RequestBuilder requestBuilder, Object t) {
        MultipartBody.Part part = (MultipartBody.Part) t;
        if (part != null) {
            requestBuilder.multipartBuilder.addPart(part);
        }
    }
}
