// Stand-in for AMap's route page activity (com.amap.api.navi.AmapRouteActivity): the real page draws
// the route with AMap's native library, which does not run here. This plain page names the
// destination that AmapNaviPage was given.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.navi.model.NaviPoi;

public class AmapRouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmapNaviPage page = AmapNaviPage.getInstance();
        page.onRouteActivityCreated(this);
        NaviPoi end = page.getEnd();
        TextView text = new TextView(this);
        text.setText(end == null ? "" : end.getName());
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        AmapNaviPage.getInstance().onRouteActivityDestroyed();
        super.onDestroy();
    }
}
