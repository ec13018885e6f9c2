// Stand-in for DoKit's AbstractKit (DoKit's dependencies are not served here): the base of a
// debug-panel tool, holding its name, icon and category and what a click does. Nothing here shows
// the DoKit panel; a kit is a plain object the app can create and call.
package com.didichuxing.doraemonkit.kit;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractKit {

    /** String resource id of the kit's name. */
    public abstract int getName();

    /** Drawable resource id of the kit's icon. */
    public abstract int getIcon();

    public int getCategory() {
        return 0;
    }

    public abstract void onAppInit(Context context);

    /** Runs the kit's action; true when the click was handled. */
    public abstract boolean onClickWithReturn(Activity activity);
}
