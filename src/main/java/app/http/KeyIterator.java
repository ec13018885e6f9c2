/*
 * Iterates over CacheKey objects and yields each key's request; hasNext and remove are passed
 * straight through.
 */
package app.http;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final Iterator delegate;

    public KeyIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        // An element that is not a CacheKey throws ClassCastException.
        return ((CacheKey) delegate.next()).request;
    }

    @Override
    public final void remove() {
        delegate.remove();
    }
}
