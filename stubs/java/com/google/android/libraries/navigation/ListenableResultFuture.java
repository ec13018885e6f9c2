// Stand-in for the Google Navigation SDK's ListenableResultFuture (the Navigation SDK is not served
// here): a result that arrives later on the main looper; a listener set after it arrived hears it at
// once.
package com.google.android.libraries.navigation;

public class ListenableResultFuture<T> {

    public interface OnResultListener<T> {
        void onResult(T result);
    }

    private T result;
    private boolean done;
    private OnResultListener<T> listener;

    public void setOnResultListener(OnResultListener<T> listener) {
        this.listener = listener;
        if (done && listener != null) {
            listener.onResult(result);
        }
    }

    public boolean isDone() {
        return done;
    }

    public T get() {
        return result;
    }

    void complete(T value) {
        result = value;
        done = true;
        if (listener != null) {
            listener.onResult(value);
        }
    }
}
