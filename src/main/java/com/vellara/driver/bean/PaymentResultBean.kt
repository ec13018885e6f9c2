/*
 * Payment answer holding only an optional payment number string.
 */
package com.vellara.driver.bean

class PaymentResultBean {
    var paymentNo: String? = null
}
