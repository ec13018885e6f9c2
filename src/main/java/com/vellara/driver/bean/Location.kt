/*
 * Pairs a coordinate with a mutable heading that defaults to null.
 */
package com.vellara.driver.bean

data class Location(val latLng: LatLng, var heading:Int?=null)
