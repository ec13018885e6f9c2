// Stand-in for AMap's texture map view (com.amap.api.maps.TextureMapView): like MapView, the real
// one renders with AMap's native library, which does not run here; it is the same plain view.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
