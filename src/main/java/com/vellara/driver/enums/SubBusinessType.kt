package com.vellara.driver.enums

/**
 * subtype of an order within its business type.
 */
enum class SubBusinessType(val type: Int) {
    TAXI_METERED(101),
    TAXI_ONE_PRICE(102),
    TAXI_REALTIME(103),
    ORDINARY_VEHICL(201),
    ORDINARY_VEHICL_FIXED_PRICE(202),
    PICK_UP(301),
    DROP_OFF(302),
    STATION(303),
    SEND_STATION(304),
    POINT_TO_POINT(305),
    CROSS_BORDER(306),
    BUS(307),
    TICKET(308)
}
