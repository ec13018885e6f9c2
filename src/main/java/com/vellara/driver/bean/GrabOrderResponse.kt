/*
 * Server answer with an optional countdown, in seconds, for a grab.
 */
package com.vellara.driver.bean

class GrabOrderResponse : ResponseBean() {
    var data: Data? = null

    class Data {
        var countdownSeconds: Int? = null
    }
}
