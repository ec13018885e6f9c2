/*
 * Builds and starts one HTTP call: the constructor seeds params with configured defaults,
 * newRequestBuilder resolves the url and adds query entries, and the subclass's createCall turns
 * that into a call. enqueue reads the listener by reflection to pick the delivery thread for each
 * callback and the response type. It then creates the call at most once, marks it executed and
 * queues it on the dispatcher, so an instance can be enqueued only once.
 */
package app.http;

import app.headers.HeadersBuilder;
import app.layouts.IncludedLayouts;
import app.permissions.PermissionRequest2;
import app.platform.RuntimePlatform;
import app.tls.UrlBuilder;
import app.viewmodel.LazyViewModel;
import com.tencent.cloud.huiyansdkface.okhttp3.C_2;
import com.tencent.cloud.huiyansdkface.okhttp3.D_2;
import com.tencent.cloud.huiyansdkface.okhttp3.u_2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class BaseRequest {
    public final RequestManager client;

    public final String key;
    public abstract D_2 createCall();
    public com.tencent.cloud.huiyansdkface.okhttp3.d_2 call;
    public final String url;
    public final LazyViewModel params;
    /**
     * Entries here are added as URL query parameters in newRequestBuilder, after the config
     * extras; null until addHeader first runs.
     */
    public HashMap headers;
    /**
     * Milliseconds; 0 or less leaves each unset. connectTimeout goes into params as an entry, and
     * callTimeout is applied to the call when it is created.
     */
    public long connectTimeout = 0L;
    public long callTimeout = 0L;

    public BaseRequest(final RequestManager client, final String key, final String url) {
        this.client = client;
        this.key = key;
        this.url = url;
        this.params = new LazyViewModel(4);
        // Copies each configured default pair into params.headers; a key or value that is not a
        // String makes the cast throw ClassCastException.
        HashMap config = client.getConfig().params;
        if (config != null && config.size() != 0) {
            for (Object o : config.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                String name = (String) entry.getKey();
                String value = (String) entry.getValue();
                ((HeadersBuilder) params.headers).put(name, value);
            }
        }
    }

    /**
     * Each entry becomes two consecutive queryParts items, the converted name and then the
     * converted value or null, so the list alternates name and value; a null or empty map changes
     * nothing, and a null key throws NullPointerException.
     */
    public static void addParams(final UrlBuilder builder, final HashMap params) {
        if (params == null || params.size() == 0) return;

        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String name = (String) entry.getKey();
            String value = (String) entry.getValue();
            Objects.requireNonNull(name, "name == null");
            if (builder.queryParts == null) {
                builder.queryParts = new ArrayList();
            }
            //noinspection ConstantConditions
            builder.queryParts.add(u_2.a(name, 0, name.length(), " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true));
            //noinspection ConstantConditions
            builder.queryParts.add(value != null
                    ? u_2.a(value, 0, value.length(), " !\"#$&'(),/:;<=>?@[]\\^`{|}~", false, false, true, true)
                    : null);
        }
    }

    public final UrlBuilder newRequestBuilder() {
        HttpConfig c = client.getConfig();
        String url;
        if (this.url == null) {
            url = c.tag;
        } else {
            url = this.url.trim();
            // Relative paths are resolved against the configured base URL
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                String path = url.startsWith("/") ? url.substring(1) : url;
                url = c.tag + path;
            }
        }
        u_2 parse = null;
        try {
            parse = u_2.l(url);
        } catch (IllegalArgumentException e) {
            RuntimePlatform.current.log(4, "url parse err:" + url, e);
            throw new IllegalArgumentException("url parse err:" + url, e);
        }
        UrlBuilder builder = parse.m();
        // Config extras go in first, so they come before per-request entries in the query.
        addParams(builder, client.getConfig().extras);
        addParams(builder, headers);
        return builder;
    }

    public final void enqueue(final TypedRequestListener l) {
        // Callbacks not marked with CallingThread are delivered on the main thread
        boolean success;
        try {
            // getMethod also finds inherited public methods; a missing method, or one without
            // CallingThread, means main-thread delivery (true).
            Method onSuccess = l.getClass().getMethod("onSuccess", BaseRequest.class, Object.class);
            if (onSuccess.isAnnotationPresent(CallingThread.class)) {
                success = false;
            } else {
                success = true;
            }
        } catch (NoSuchMethodException e) {
            success = true;
        }
        boolean failure;
        try {
            Method onFailure = l.getClass().getMethod("onFailed", BaseRequest.class, ErrorType.class, int.class, String.class, IOException.class);
            if (onFailure.isAnnotationPresent(CallingThread.class)) {
                failure = false;
            } else {
                failure = true;
            }
        } catch (NoSuchMethodException e) {
            failure = true;
        }
        boolean finish;
        try {
            // For AbstractCallback subclasses this finds its final, unannotated onFinish, so
            // finish is always posted to the main thread.
            Method onFinish = l.getClass().getMethod("onFinish");
            if (onFinish.isAnnotationPresent(CallingThread.class)) {
                finish = false;
            } else {
                finish = true;
            }
        } catch (NoSuchMethodException e) {
            finish = true;
        }
        // Resolve the response type argument of the listener
        Type type = null;
        final Class clazz = l.getClass();
        Class temp = clazz;
        boolean flag = false;
        // Walks up from the listener class. Raw TypedRequestListener gives Object, a parameterized
        // subtype gives that type, and a class with no interfaces ends the walk with the first
        // parameterized generic superclass of the listener. Example: UserCb extends
        // AbstractCallback<User> declares no interfaces, so AbstractCallback<User> is found and
        // User is picked below.
        while (true) {
            Type[] interfaceTypes = temp.getGenericInterfaces();
            if (interfaceTypes != null && interfaceTypes.length != 0) {
                flag = false;
                for (int i = 0; i < interfaceTypes.length && !flag; i++) {
                    Type it = interfaceTypes[i];
                    if (it instanceof Class) {
                        if (it.equals(TypedRequestListener.class)) {
                            type = Object.class;
                            flag = true;
                        }
                    } else if (
                            it instanceof ParameterizedType &&
                                    TypedRequestListener.class.isAssignableFrom(((Class) ((ParameterizedType) it).getRawType()))) {
                        type = it;
                    }
                }
                if (flag) {
                    break;
                }
                if (type == null) {
                    temp = temp.getSuperclass();
                } else {
                    break;
                }
            } else {
                Type p = clazz.getGenericSuperclass();
                while (p instanceof Class) {
                    p = ((Class) p).getGenericSuperclass();
                }
                type = p;
                break;
            }
        }
        // Outside the raw-interface case, type must be a ParameterizedType; its first argument is
        // the response type.
        if (!flag) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }

        // Argument order maps finish to the wrapper's mainThread flag, followed by the success and
        // failure flags.
        final CallbackWrapper wrapper = new CallbackWrapper(l, finish, success, failure);

        // The connect timeout entry must be in params before createCall reads them.
        if (call == null) {
            if (connectTimeout > 0L) {
                ((HeadersBuilder) params.headers).put("__wehttp__connect_timeout__", String.valueOf(connectTimeout));
            }
            D_2 created = createCall();
            call = created;
            if (callTimeout > 0L) {
                created.c.timeout(callTimeout, TimeUnit.MILLISECONDS);
            }
        }

        final com.tencent.cloud.huiyansdkface.okhttp3.d_2 call = this.call;
        final Type rt = type;

        // onStart runs before the executed check, so it fires even when the enqueue then throws.
        wrapper.onStart(this);
        final IncludedLayouts processor = new IncludedLayouts(this, wrapper, rt, 28, false);
        final D_2 realCall = (D_2) call;
        // Testing and setting the flag under the call's monitor lets only one enqueue go through.
        synchronized (realCall) {
            if (realCall.f) {
                throw new IllegalStateException("Already Executed");
            }
            realCall.f = true;
        }
        realCall.b.c = RuntimePlatform.current.captureStackTrace();
        realCall.d.callStart(realCall);
        PermissionRequest2 dispatcher = realCall.a.a;
        C_2 asyncCall = new C_2(realCall, processor);
        synchronized (dispatcher) {
            ((ArrayDeque) dispatcher.readyQueue).add(asyncCall);
        }
        dispatcher.processQueue();
    }

    /**
     * Blank names are ignored after the map is created, a null name throws NullPointerException,
     * and a repeated name replaces the earlier value.
     */
    public final void addHeader(final String name, final String value) {
        if (headers == null) headers = new HashMap();
        if (name.trim().equals("")) {
            return;
        }
        headers.put(name, value);
    }
}
