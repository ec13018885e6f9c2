package com.vellara.driver.model;

import com.vellara.driver.bean.GoogleGeocodeResponse;
import com.vellara.driver.bean.GoogleRoutesResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

interface GoogleModel$RetrofitService {
    /**
     * Both calls use full Google Maps URLs. They do not go to the app's own server.
     */
    @Z5.f_2("https://maps.googleapis.com/maps/api/geocode/json")
    Observable<GoogleGeocodeResponse> googleGeocode(@Z5.u_2 Map<String, String> map);

    @Z5.o_2("https://routes.googleapis.com/directions/v2:computeRoutes")
    Observable<GoogleRoutesResponse> computeRoutes(@Z5.j_2 Map<String, String> map, @Z5.a_2 RequestBody requestBody);
}
