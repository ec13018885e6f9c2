/*
 * A key whose equality and hash both use the request's fields a, d and e (compared by equals) and
 * booleans f and i. This keeps equal keys with equal hashes; a null request throws
 * NullPointerException in either method.
 */
package app.http;

public final class CacheKey {
    public com.tencent.cloud.huiyansdkface.okhttp3.m_2 request;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKey)) return false;
        CacheKey other = (CacheKey) o;
        return other.request.a.equals(request.a)
                && other.request.d.equals(request.d)
                && other.request.e.equals(request.e)
                && other.request.f == request.f
                && other.request.i == request.i;
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = 31 * hash + request.a.hashCode();
        hash = 31 * hash + request.d.hashCode();
        hash = 31 * hash + request.e.hashCode();
        // A false flag adds 1 and true adds 0; equals compares the same flags, so the two methods
        // stay consistent.
        hash = 31 * hash + (!request.f ? 1 : 0);
        hash = 31 * hash + (!request.i ? 1 : 0);
        return hash;
    }
}
