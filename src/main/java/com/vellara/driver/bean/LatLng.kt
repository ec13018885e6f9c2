/*
 * Immutable latitude and longitude pair with value-based equality.
 */
package com.vellara.driver.bean

data class LatLng(val latitude: Double, val longitude: Double)
