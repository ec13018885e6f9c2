/*
 * Interceptor whose kind picks the step: 0 uses the owner's logging interceptor, 1 uses its
 * connPool, and any other kind passes the request on unchanged.
 */
package app.http;

import app.chain.InterceptorChain;
import com.tencent.cloud.huiyansdkface.okhttp3.I;

import java.io.IOException;

public final class ChainInterceptor implements com.tencent.cloud.huiyansdkface.okhttp3.v_2 {
    public final int kind;
    public final HttpConfig owner;

    public ChainInterceptor(HttpConfig owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final I a(InterceptorChain chain) throws IOException {
        switch (kind) {
            case 0: {
                LoggingInterceptor interceptor = owner.loggingInterceptor;
                // When the owner has nothing set for this step, the chain proceeds with the same
                // request.
                return interceptor == null ? chain.proceed(chain.request) : interceptor.intercept(chain);
            }
            case 1:
                return owner.connPool != null ? owner.connPool.a(chain) : chain.proceed(chain.request);
            case 2:
                // Throws NullPointerException if owner is null; otherwise it has no effect.
                owner.getClass();
                return chain.proceed(chain.request);
            default:
                owner.getClass();
                return chain.proceed(chain.request);
        }
    }
}
