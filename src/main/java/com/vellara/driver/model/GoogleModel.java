/*
 * Declares the Retrofit service for two Google endpoints: geocoding by GET, with query parameters
 * from a map, and route computation by POST, with caller-supplied headers and a raw body. Both
 * return RxJava observables.
 */
package com.vellara.driver.model;

import com.vellara.driver.bean.GoogleGeocodeResponse;
import com.vellara.driver.bean.GoogleRoutesResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Google's geocoding and routes REST services.
 */
final class GoogleModel {
interface RetrofitService {
    /**
     * Absolute URLs bypass whatever base URL the Retrofit instance has.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Observable<GoogleGeocodeResponse> googleGeocode(@QueryMap Map<String, String> map);

    @POST("https://routes.googleapis.com/directions/v2:computeRoutes")
    Observable<GoogleRoutesResponse> computeRoutes(@HeaderMap Map<String, String> map, @Body RequestBody requestBody);
}
}
