/*
 * Mutable vehicle entry; isChecked starts false and can be reassigned later.
 */
package com.vellara.driver.bean

data class VehicleTypeBean(
    var vehicleId: String?,
    var vehicleName: String?,
    var vehicleNameShow: String?,
    var isChecked: Boolean? = false
)
