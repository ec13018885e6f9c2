/*
 * Response holding the driver's login method as an int.
 */
package com.vellara.driver.bean

class DriverLoginMethodBean : ResponseBean() {

    var data: Data? = null
        private set

    override fun toString(): String {
        return "DriverLoginMethodBean(data=$data)"
    }

    data class Data(
        val loginMethod: Int
    ) {
        /**
         * Maps the raw int through LoginMethod.fromValue on every read; nothing is cached.
         */
        val loginMethodType: LoginMethod
            get() = LoginMethod.fromValue(this.loginMethod)
    }
}
