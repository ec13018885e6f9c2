// Stand-in for AMap's route page (com.amap.api.navi.AmapNaviPage): the real page plans the route on
// AMap's servers and draws it with AMap's native library, neither of which runs here. This one keeps
// the parameters it is given and opens the route page (AmapRouteActivity) for them.
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;

import com.amap.api.navi.model.NaviPoi;

public class AmapNaviPage {

    private static AmapNaviPage instance;

    private AmapNaviParams params;
    private AmapRouteActivity activity;

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public synchronized void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        this.params = params;
        context.startActivity(new Intent(context, AmapRouteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The destination of the last page opened. */
    public NaviPoi getEnd() {
        return params == null ? null : params.getEnd();
    }

    public void onRouteActivityCreated(AmapRouteActivity activity) {
        this.activity = activity;
    }

    public void onRouteActivityDestroyed() {
        activity = null;
    }

    public void exitRouteActivity() {
        if (activity != null) {
            activity.finish();
        }
    }
}
