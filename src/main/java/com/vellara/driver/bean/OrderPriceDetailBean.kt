/*
 * Open class so price lines can be extended; OrderPushCompletedRequest carries a mutable list of
 * them in its price modal when an order is completed.
 */
package com.vellara.driver.bean

/**
 * One line of an order's price: its label (message), tips and the value formatted for display.
 */
open class OrderPriceDetailBean {
    var type: Int = 0
    var message: String = ""
    var tips: String = ""
    var formattedValue: String? = null
    var currency: String? = null
    var driverFee: String? = null
    /**
     * Unlike driverFee, oldDriverFee is non-null and starts as an empty string.
     */
    var oldDriverFee: String = ""
    var hideStatus: Boolean = false
    var allowChange: Boolean? = null
    var addSubtract: Boolean = false
    var perItemPrice: String? = null
    var count: Int? = null
    var defaultCount: Int? = null
    var code: Int = 0
    var maxCount: Int = 0
    var minCount: Int = 0
    var exemptAble: Boolean = false
    var countName: String? = null
    var unit: String? = null
    var hint: String? = null

    /**
     * Prints only type, message, formatted value and driver fee, leaving the counts and flags out.
     */
    override fun toString(): String {
        return "OrderPriceDetailBean(type=$type, message='$message', formattedValue=$formattedValue, driverFee=$driverFee)"
    }
}
