package com.vellara.driver.enums

/**
 * How an order's income is priced.
 */
enum class IncomeType(val type: Int) {
    VALUATION(1),
    FIXED_PRICE(2),
    TAXIMETER(3)
}
