/*
 * Decides whether two coordinates lie in the same city by reverse-geocoding each one in turn and
 * comparing the city codes of the two results.
 */
package com.vellara.driver.util

import android.content.Context
import android.util.Log
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeAddress

object CityCodeChecker {
    suspend fun isSameCity(pos1: LatLonPoint, pos2: LatLonPoint, context: Context): Boolean {
        val address1 = CommonHelper.reverseGeocode(pos1, context)
        val address2 = CommonHelper.reverseGeocode(pos2, context)

        Log.d("CommonHelper", "address1 ${address1?.cityCode} address2 ${address2?.cityCode}")

        // If either address fails to resolve, the result is false, so a geocoding miss is never
        // reported as a match.
        return if (address1 != null && address2 != null) {
            address1.cityCode == address2.cityCode
        } else {
            false
        }
    }
}
