package com.vellara.driver.enums

/**
 * Where an order's payment is settled.
 */
enum class SettlementStatus(val type: Int) {
    WALLET(1),
    FLEET(2)
}
