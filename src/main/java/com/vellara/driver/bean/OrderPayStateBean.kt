/*
 * Server answer holding an order's payment status as optional text.
 */
package com.vellara.driver.bean

class OrderPayStateBean : ResponseBean() {
    var data: Data? = null

    class Data {
        var status: String? = null
    }
}
