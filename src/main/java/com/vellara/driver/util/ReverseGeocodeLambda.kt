/*
 * Turns AMap's callback-based reverse geocoding into a suspend call that resumes once
 * RegeocodeListener completes the deferred.
 */
package com.vellara.driver.util

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import kotlinx.coroutines.CompletableDeferred

/**
 * 逆地址解析的异步封装
 * @param context 上下文
 * @param pos 经纬度点
 * @return 逆地址解析的结果
 */
suspend fun reverseGeocodeLambda(context: Context, pos: LatLonPoint): Any? {
    val deferred = CompletableDeferred<Any?>()
    val geocoder = GeocodeSearch(context)
    geocoder.setOnGeocodeSearchListener(RegeocodeListener(deferred))
    // Searches within 1000 metres of pos, with pos given in AMap coordinates.
    geocoder.getFromLocationAsyn(RegeocodeQuery(pos, 1000.0f, "autonavi"))
    return deferred.await()
}
