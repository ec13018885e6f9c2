/*
 * Geocoding response extending ResponseBean, with a nullable results list and a status string.
 */
package com.vellara.driver.bean

data class GoogleGeocodeResponse(
    val results: List<GeocodeBean>?,
    val status: String,
) : ResponseBean()
