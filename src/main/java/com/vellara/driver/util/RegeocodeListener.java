/*
 * Turns a reverse geocode search callback into a CompletableDeferred result. The formatted address
 * is logged, then the deferred is completed with the address when the code is 1000, or with null
 * otherwise.
 */
package com.vellara.driver.util;

import android.util.Log;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

import kotlinx.coroutines.CompletableDeferred;

public final class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    public final CompletableDeferred $deferred;

    public RegeocodeListener(CompletableDeferred completableDeferred) {
        this.$deferred = completableDeferred;
    }

    @Override
    public final void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public final void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        StringBuilder builder = new StringBuilder("getAddress  ");
        RegeocodeAddress regeocodeAddress = null;
        // A null result or a null address is appended as the text "null" in the log line.
        builder.append((regeocodeResult == null || (regeocodeAddress = regeocodeResult.getRegeocodeAddress()) == null) ? null : regeocodeAddress.getFormatAddress());
        builder.append(' ');
        Log.d("CommonHelper", builder.toString());
        if (code == 1000) {
            // With code 1000 the value can still be null when the result itself is null.
            this.$deferred.complete(regeocodeResult != null ? regeocodeResult.getRegeocodeAddress() : null);
        } else {
            // Completing with null on other codes still resumes whatever is waiting on the
            // deferred.
            this.$deferred.complete(null);
        }
    }
}
