package com.vellara.driver.enums

/**
 * Cancel policy the server answers before a driver cancels (cancelPolicy's data.code).
 */
enum class CancelPolicyType(val type: Int) {
    BEGIN(1),
    BEGIN2(2),
    TIMEOUT(3),
    THE_ORDER_CANNOT_BE_CANCELLED_1(4),
    NOT_TIME_TO_CANCE(5),
    PLEASE_CONTACT_THE_DIRECTOR(6),
    EXCEEDANCE(7)
}
