/*
 * Value type for a coordinate; bearing defaults to zero when omitted.
 */
package com.vellara.driver.bean

data class VellaraLatLng(val latitude: Double, val longitude: Double, val bearing: Float = 0f)
