/*
 * Holds the HTTP settings of one manager and lazily builds two shared objects from them. One is a
 * ClientHolder wrapping a fresh HostResolver. The other is the client stored in clientHolder, made
 * from the builder in clientBuilder after a callback, a factory and five interceptors are
 * attached. Both getters use double-checked locking on this over volatile fields, so concurrent
 * first calls create one instance. configureLogging creates or updates the single
 * LoggingInterceptor.
 */
package app.http;

import android.util.Log;

import com.amap.api.col._3nsl.c0_2;
import com.amap.api.col._3nsl.k0_2;
import com.tencent.cloud.huiyansdkface.okhttp3.A_2;
import com.tencent.cloud.huiyansdkface.okhttp3.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.ui.binding.ModuleDelegate;
import app.ui.binding.WrappedCallback;
import connection.PoolConfig;
import dns.HostResolver;
import events.HttpEvents;
import interceptors.BuiltinInterceptor;

public final class HttpConfig {

    public static int nextId = -1;
    /**
     * Set by getClient only after the client has been built; getClientBuilder reads it to decide
     * whether to warn.
     */
    public boolean started = false;

    public final c0_2 helper;
    public z_2 clientBuilder;
    /**
     * Both holder fields are volatile so the unlocked null checks in the two getters see fully
     * built instances.
     */
    public volatile ClientHolder clientHolder2;
    public volatile A_2 clientHolder;
    public final HashMap extras = new HashMap();
    public final HashMap params = new HashMap();

    public volatile HttpEvents eventListener;
    public volatile LoggingInterceptor loggingInterceptor;
    public Object owner;
    public volatile PoolConfig connPool;
    public volatile DnsStrategy dnsMode;
    public volatile String tag;

    public HttpConfig() {
        new ArrayList();
        this.dnsMode = DnsStrategy.DNS_ORDER;
        this.helper = new c0_2();
    }

    public final ClientHolder getClientHolder() {
        // The first check skips the lock once an instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (this.clientHolder2 == null) {
            synchronized (this) {
                if (this.clientHolder2 == null) {
                    ClientHolder ch = new ClientHolder();
                    ch.resolver = new HostResolver();
                    this.clientHolder2 = ch;
                }
            }
        }
        return this.clientHolder2;
    }

    public final A_2 getClient() {
        if (this.clientHolder == null) {
            synchronized (this) {
                if (this.clientHolder == null) {

                    z_2 builder = this.getClientBuilder();
                    builder.o = new WrappedCallback(this, 7);

                    // Add interceptors
                    new ArrayList();

                    z_2 b1 = this.getClientBuilder();
                    com.bumptech.glide.g_2 factory = new com.bumptech.glide.g_2(this, 16);
                    b1.k = new com.tencent.cloud.huiyansdkface.okhttp3.f_2(factory, null);

                    // Interceptors are attached in this order: BuiltinInterceptor(2), then
                    // ChainInterceptor with arguments 2, 0, 1 and 3.
                    this.getClientBuilder().a(new BuiltinInterceptor(2));

                    this.getClientBuilder().a(new ChainInterceptor(this, 2));
                    this.getClientBuilder().a(new ChainInterceptor(this, 0));
                    // This one goes straight into the builder's list instead of through a()
                    z_2 b2 = this.getClientBuilder();
                    ChainInterceptor listInterceptor = new ChainInterceptor(this, 1);
                    b2.e.add(listInterceptor);
                    this.getClientBuilder().a(new ChainInterceptor(this, 3));

                    // Build the client
                    z_2 builder2 = this.getClientBuilder();
                    this.clientHolder = new A_2(builder2);

                    // Set last, after the client is assigned, so the builder calls above did not
                    // trigger the late-configuration warning.
                    this.started = true;
                }
            }
        }
        return this.clientHolder;
    }

    /**
     * Creates the builder on first use; any call once getClient has built the client still returns
     * the builder but logs a warning.
     */
    public final z_2 getClientBuilder() {
        if (this.clientBuilder == null) {
            this.clientBuilder = new z_2();
        }
        if (this.started) {
            Log.w("WeConfig", "config after request");
        }
        return this.clientBuilder;
    }

    public final void configureLogging(LogLevel logLevel, boolean logBody, Logger sink) {
        if (this.loggingInterceptor != null) {
            LoggingInterceptor interceptor = this.loggingInterceptor;
            interceptor.setLevel(logLevel);
            interceptor.logBody = logBody;
            interceptor.prefixEnabled = false;
            interceptor.logSink = sink;
        } else {
            k0_2 defaultSink = LoggingInterceptor.bufferSpec;
            LoggingInterceptor interceptor = new LoggingInterceptor();
            interceptor.logBody = false;
            interceptor.prefixEnabled = false;
            interceptor.logger = new ModuleDelegate(interceptor, 3);
            interceptor.headerNames = Collections.emptySet();
            interceptor.level = LogLevel.NONE;
            interceptor.prettyPrint = false;
            interceptor.maxLength = 3072;
            // The default sink from bufferSpec is applied first but is always replaced by the sink
            // argument further down.
            if (defaultSink != null) {
                interceptor.logSink = defaultSink;
            }
            interceptor.logBody = logBody;
            interceptor.prefixEnabled = false;
            interceptor.prettyPrint = false;
            interceptor.maxLength = 3072;
            // setLevel throws on a null level before the interceptor is stored, so a failed call
            // leaves loggingInterceptor null; in the update branch above it throws before the
            // other fields change.
            interceptor.setLevel(logLevel);
            interceptor.logSink = sink;
            this.loggingInterceptor = interceptor;
        }
    }

}
