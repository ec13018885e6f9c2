package com.vellara.driver.bean

/**
 * Body of orderPushCompleted: the order, where it ended and the price lines the driver confirmed.
 */
class OrderPushCompletedRequest {
    var orderId: Long = 0L
    var longitude: String = ""
    var latitude: String = ""
    var businessType: Int = 0
    var priceModal: PriceModal = PriceModal()

    class PriceModal {
        val priceDetail: MutableList<OrderPriceDetailBean> = mutableListOf()

        override fun toString(): String {
            return "PriceModal(priceDetail=$priceDetail)"
        }
    }

    override fun toString(): String {
        return "OrderPushCompletedRequest(orderId=$orderId, longitude='$longitude', latitude='$latitude', businessType=$businessType, priceModal=$priceModal)"
    }
}
