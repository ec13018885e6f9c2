package com.vellara.driver.enums

/**
 * Map engine in use; code goes to the server in the mapType header.
 */
enum class MapType(val code: Int) {
    AMAP(1),
    GOOGLE(2)
}
