/*
 * Owns an HttpConfig, recreated by getConfig if the field has been cleared, and creates
 * HttpRequest objects bound to this manager. newPostRequest gives each POST request its own empty
 * parameter list and map. mainHandler is one Handler on the main Looper shared by all managers.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

public final class RequestManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public HttpConfig config;

    public RequestManager() {
        this.config = new HttpConfig();
    }

    public final HttpConfig getConfig() {
        if (this.config == null) {
            this.config = new HttpConfig();
        }
        return this.config;
    }

    public final HttpRequest newPostRequest(String tag) {
        HttpRequest r = new HttpRequest(this, "POST", tag);
        r.paramList = new ArrayList();
        r.paramMap = new HashMap();
        return r;
    }

}
