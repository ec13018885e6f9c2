/*
 * Response whose Data carries one verifiedToken string that callers can read but only this class
 * can assign.
 */
package com.vellara.driver.bean

class VerifyCodePwdBean : ResponseBean() {

    var data: Data? = null
        private set

    override fun toString(): String {
        return "DriverLoginMethodBean(data=$data)"
    }

    data class Data(
        val verifiedToken: String
    )
}
