/*
 * One geocoding result: address components, formatted address, place ID and type tags.
 */
package com.vellara.driver.bean

data class GeocodeBean(
    val address_components:List<AddressComponent>,
    val formatted_address:String,
    val place_id:String,
    val types:List<String>
)
