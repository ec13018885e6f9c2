/*
 * Adds only a type parameter T to RequestListener, declaring no methods of its own.
 */
package app.http;

public interface TypedRequestListener<T> extends RequestListener {
}
