/*
 * Decorates a listener so that each callback runs either directly or posted to the main handler,
 * using flags fixed at construction. onSuccess and onFailed record the outcome, and onFinish uses
 * it to decide whether it can run on the current thread.
 */
package app.http;

import app.dispatch.DispatchTask;
import app.tasks.PostedTask;

import java.io.IOException;

public final class CallbackWrapper implements RequestListener {
    public final TypedRequestListener delegate;
    public final boolean failureOnMain;
    public final boolean mainThread;
    public final boolean successOnMain;
    /**
     * Starts false, so an onFinish with no earlier outcome counts as a failure.
     */
    public boolean successful;

    public CallbackWrapper(final TypedRequestListener delegate, final boolean mainThread, final boolean successOnMain, final boolean failureOnMain) {
        this.delegate = delegate;
        this.mainThread = mainThread;
        this.successOnMain = successOnMain;
        this.failureOnMain = failureOnMain;
        this.successful = false;
    }

    @Override
    public final void onStart(final BaseRequest request) {
        delegate.onStart(request);
    }

    @Override
    public final void onSuccess(final BaseRequest request, final Object response) {
        successful = true;
        if (successOnMain) {
            RequestManager.mainHandler.post(new PostedTask(this, 3, request, response));
        } else {
            delegate.onSuccess(request, response);
        }
    }

    @Override
    public final void onFailed(final BaseRequest request, final ErrorType response, final int code, final String message,
                                final IOException exception) {
        successful = false;
        if (failureOnMain) {
            RequestManager.mainHandler.post(new FailureRunnable(this, request, response, code, message, exception));
        } else {
            delegate.onFailed(request, response, code, message, exception);
        }
    }

    @Override
    public final void onFinish() {
        // When finish stays on the current thread while the outcome callback was posted to the
        // main thread, it throws IllegalStateException instead of calling the delegate.
        if (mainThread) {
            RequestManager.mainHandler.post(new DispatchTask(this, 28));
        } else if (successful && successOnMain || (!successful && failureOnMain)) {
            throw new IllegalStateException("\u4e0d\u652f\u6301onFinish()\u5728\u975e\u4e3b\u7ebf\u7a0b\u6267\u884c,\u4f46onSuccess\u6216onFailed\u5728\u4e3b\u7ebf\u7a0b\u6267\u884c");
        } else {
            delegate.onFinish();
        }
    }
}
