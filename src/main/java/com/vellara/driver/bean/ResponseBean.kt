package com.vellara.driver.bean

/**
 * Base of every server answer: code 200 is success, any other code carries the server's message.
 */
open class ResponseBean {
    var code: Int = 0
    var message: String = ""

    override fun toString(): String {
        return "ResponseBean(code=$code, message='$message')"
    }
}
