package com.vellara.driver.enums

/**
 * An order's status as the server names it (the name is what travels as orderStatus).
 */
enum class OrderState {
    SUBMIT,
    CONFIRM,
    SET_OUT,
    ARRIVE,
    DRIVING,
    DELIVERED,
    WAIT_PAY,
    PAYED,
    CANCEL_BY_DRIVER,
    CANCEL_BY_CS,
    CANCEL_BY_USER;

    companion object {
        /**
         * An unknown or empty status gives SUBMIT.
         */
        fun create(orderStatus: String?): OrderState {
            return values().firstOrNull { it.name == orderStatus } ?: SUBMIT
        }
    }
}
