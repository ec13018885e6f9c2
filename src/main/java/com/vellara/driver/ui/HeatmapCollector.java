/*
 * Redraws the heat-map layer each time the flow emits a list of heat-map beans. Every emission
 * first destroys the old layer, so an empty list leaves the map with no layer. Otherwise each bean
 * becomes a weighted point, and one new layer is built from them with a fixed gradient. The
 * activity holds the current layer, plus a flag that stops the grid layer being added again once
 * it is set.
 */
package com.vellara.driver.ui;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Gradient;
import com.amap.api.maps.model.HeatMapGridLayerOptions;
import com.amap.api.maps.model.HeatMapLayer;
import com.amap.api.maps.model.HeatMapLayerOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.WeightedLatLng;
import com.vellara.driver.bean.HeatmapsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HeatmapCollector implements FlowCollector {

    public final HeatMapActivity activity;

    public HeatmapCollector(HeatMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List heatmaps = (List) obj;
        final HeatMapActivity host = activity;
        HeatMapLayer heatMapLayer = host.getHeatMapLayer();
        if (heatMapLayer != null) {
            heatMapLayer.destroy();
        }
        // Cleared before the rebuild, so the activity never keeps a destroyed layer, even when the
        // new list is empty or no map exists.
        host.setHeatMapLayer(null);
        if (!heatmaps.isEmpty()) {
            // 半径取第一个数据点的值，解析失败时使用默认值
            float size = 1000.0f;
            if (!((Collection) heatmaps).isEmpty()) {
                try {
                    String radius = ((HeatmapsResponse.HeatmapsBean) heatmaps.get(0)).getRadius();
                    if (radius != null) {
                        size = Float.parseFloat(radius);
                    }
                } catch (Exception e) {
                }
            }
            ArrayList<WeightedLatLng> weightedPoints = new ArrayList<>(heatmaps.size());
            for (HeatmapsResponse.HeatmapsBean heatmapsBean : (Iterable<HeatmapsResponse.HeatmapsBean>) heatmaps) {
                Double centerLat = heatmapsBean.getCenterLat();
                Double centerLng = heatmapsBean.getCenterLng();
                // A missing latitude or longitude becomes 0.0, so such a bean is still drawn, at
                // that coordinate.
                LatLng latLng = new LatLng(centerLat != null ? centerLat.doubleValue() : 0.0d, centerLng != null ? centerLng.doubleValue() : 0.0d);
                Double color = heatmapsBean.getColor();
                // The point's weight is the bean's color value, or 0 when it is absent.
                weightedPoints.add(new WeightedLatLng(latLng, color != null ? color.doubleValue() : 0.0d));
            }
            // The three colours pair in order with the gradient stops 0, 0.3 and 0.5 set below.
            int[] colorsIntArray = {Color.parseColor("#4DFF6D0D"), Color.parseColor("#99FF6D0D"), Color.parseColor("#CCFF6D0D")};
            HeatMapLayerOptions options = new HeatMapLayerOptions();
            options.weightedData(weightedPoints);
            options.gradient(new Gradient(colorsIntArray, new float[]{0.0f, 0.3f, 0.5f}));
            options.size(size);
            options.gap(0.0f);
            options.type(2);
            options.zIndex(0.0f);
            options.maxIntensity(20.0d);
            options.opacity(1.0f);
            AMap aMap = host.getAMap();
            // With no map yet, the layer stays null and nothing is drawn for this emission.
            host.setHeatMapLayer(aMap != null ? aMap.addHeatMapLayer(options) : null);
            AMap aMap2 = host.getAMap();
            // The flag is set only after a successful add, so if the map is missing now, a later
            // emission tries again.
            if (aMap2 != null && !host.getGridLayerAdded()) {
                aMap2.addHeatMapGridLayer(new HeatMapGridLayerOptions());
                host.setGridLayerAdded(true);
            }
        }
        return Unit.INSTANCE;
    }
}
