/*
 * Makes the status bar transparent with content drawn behind it, picking light or dark status-bar
 * text from a type string. An EMUI version read through a hidden system property decides whether
 * the translucent flag is kept.
 */
package app.liveness.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 用于设置状态栏的样式，字体颜色和背景颜色
 */
public abstract class StatusBarActivity extends Activity {

    /**
     * 设置沉浸式状态栏，状态栏背景透明
     *
     * @param type 值为 black 时为亮色字体，否则为深色字体
     */
    public final void setStatusBarStyle(String type) {
        final View decor = getWindow().getDecorView();

        String emuiVersion = "";
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // leaves the version empty, which counts as not EMUI 3.1.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            emuiVersion = (String) (get.invoke(c, "ro.build.version.emui"));
        } catch (Exception ignore) {
        }

        // EMUI 3.1 以外的系统去掉半透明状态栏
        boolean isEmui3_1 = "EmotionUI_3.1".equals(emuiVersion);
        if (!isEmui3_1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Only exactly "black" gets light text; null and every other value get dark text, and only
        // the black branch adds LAYOUT_STABLE.
        int flags = !("black".equals(type)) ?
                // 深色字体
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // 亮色字体
                : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);

        // This flag is needed for setStatusBarColor to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
