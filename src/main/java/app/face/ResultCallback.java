/*
 * Generic callback with one method that receives a result of type T.
 */
package app.face;

public interface ResultCallback<T> {
    void onResult(T t);
}
