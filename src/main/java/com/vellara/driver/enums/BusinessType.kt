package com.vellara.driver.enums

/**
 * businessType of an order or a driver.
 */
enum class BusinessType(val type: Int) {
    TAXI(1),
    ORDINARY_VEHICL(2),
    SHUTTLE(3)
}
