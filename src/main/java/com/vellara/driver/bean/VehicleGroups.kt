/*
 * Pairs a display label with the vehicle types grouped under it.
 */
package com.vellara.driver.bean

data class VehicleGroups(
    val label: String,
    val items: List<VehicleTypeDTO>
)
