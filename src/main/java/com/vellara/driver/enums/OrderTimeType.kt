package com.vellara.driver.enums

/**
 * timeType of an order: a real-time order or a booked one.
 */
sealed class OrderTimeType(val type: Int) {
    object REALTIME : OrderTimeType(1)
    object BOOKED : OrderTimeType(2)
}
