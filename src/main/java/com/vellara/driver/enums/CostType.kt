package com.vellara.driver.enums

/**
 * type of a price detail line; BASE is the base fare.
 */
enum class CostType(val type: Int) {
    BASE(1)
}
