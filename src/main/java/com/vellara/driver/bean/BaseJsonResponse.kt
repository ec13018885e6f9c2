/*
 * Generic answer: typed optional data plus msg beside inherited message.
 */
package com.vellara.driver.bean

class BaseJsonResponse<T> : ResponseBean() {
    var data: T? = null
    var msg: String? = null
}
