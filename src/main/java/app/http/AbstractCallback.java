/*
 * Base for typed listeners whose onStart and onFinish are fixed empty methods.
 */
package app.http;

public abstract class AbstractCallback<T> implements TypedRequestListener<T> {
    @Override
    public final void onStart(final BaseRequest request) {
    }

    @Override
    public final void onFinish() {
    }
}
