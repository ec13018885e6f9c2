/*
 * Creates the call for a request that has no body.
 */
package app.http;

import app.viewmodel.LazyViewModel;
import com.amap.api.col._3nsl.c0_2;
import com.tencent.cloud.huiyansdkface.okhttp3.A_2;
import com.tencent.cloud.huiyansdkface.okhttp3.D_2;
import com.tencent.cloud.huiyansdkface.okhttp3.E_2;

import java.util.Map;

public final class DefaultRequest extends BaseRequest {

    public DefaultRequest(final RequestManager client, final String key, final String url) {
        super(client, key, url);
    }

    @Override
    public final D_2 createCall() {
        com.tencent.cloud.huiyansdkface.okhttp3.u_2 b = newRequestBuilder().build();
        LazyViewModel params = this.params;
        params.url = b;
        // key is passed as the first argument and the body is null.
        params.method(key, null);

        RequestManager client = this.client;
        c0_2 helper = client.getConfig().helper;
        // The value tagged under Object.class and the built url go to c0_2.h, and its result is
        // attached as a NamedValue tag.
        Object args = ((Map) params.tags).get(Object.class);
        String url = c0_2.h(b, args);
        params.tag(new NamedValue(url));

        A_2 client1 = client.config.b();
        E_2 request = params.build();
        client1.getClass();
        // Combines the client from config.b() with the built request.
        return D_2.a(client1, request);
    }
}
