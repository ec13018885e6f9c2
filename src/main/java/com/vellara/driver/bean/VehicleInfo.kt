/*
 * Wraps one VehicleType value, stored as the vehicle's emission type.
 */
package com.vellara.driver.bean

data class VehicleInfo(
    val emissionType: VehicleType
)
