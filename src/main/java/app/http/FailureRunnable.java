/*
 * Carries the arguments of a failed call so that onFailed can be posted to the main handler as a
 * Runnable.
 */
package app.http;

import java.io.IOException;

public final class FailureRunnable implements Runnable {
    public final CallbackWrapper owner;
    public final BaseRequest request;
    public final ErrorType response;
    public final int code;
    public final String message;
    public final IOException exception;

    public FailureRunnable(final CallbackWrapper callbackWrapper, final BaseRequest request, final ErrorType response,
                    final int code, final String message, final IOException exception) {
        this.owner = callbackWrapper;
        this.request = request;
        this.response = response;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // Calls the delegate directly instead of the wrapper, so the callback is not posted a
        // second time.
        owner.delegate.onFailed(request, response, code, message, exception);
    }
}
