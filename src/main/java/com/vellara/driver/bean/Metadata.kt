/*
 * Holds a consumer and service pair, compared by value as a data class.
 */
package com.vellara.driver.bean

data class Metadata(val consumer: String, val service: String) {

    override fun toString(): String {
        return "Metadata(consumer=$consumer, service=$service)"
    }
}
