/*
 * Holds one address part in long and short form, tagged by its type strings.
 */
package com.vellara.driver.bean

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
