/*
 * Lifecycle callbacks for a BaseRequest; failures arrive with an ErrorType, an integer code, a
 * message and the IOException.
 */
package app.http;

import java.io.IOException;

public interface RequestListener {
    void onStart(BaseRequest request);

    void onSuccess(BaseRequest request, Object result);

    void onFailure(BaseRequest request, ErrorType errorType, int code, String message, IOException exception);

    void onFinish();
}
