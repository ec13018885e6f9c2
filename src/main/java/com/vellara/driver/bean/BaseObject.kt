/*
 * Code, message and data wrapper; getOK returns code, getData throws when data is null.
 */
package com.vellara.driver.bean

class BaseObject<T> {
    private var code: Int = 0
    private var message: String = ""
    private var data: T? = null

    fun getCode(): Int = code

    fun getOK(): Int = code

    fun getMessage(): String = message

    fun getData(): T = data!!
}
