/*
 * Maps integer codes to login methods: fromValue turns 1, 2 and 3 into VerificationCode,
 * SettingPassword and LoginPassword, and any other value, such as 0 or 4, into Unknown.
 */
package com.vellara.driver.bean

sealed class LoginMethod {
    object VerificationCode : LoginMethod()
    object SettingPassword : LoginMethod()
    object LoginPassword : LoginMethod()
    object ForgotPassword : LoginMethod()
    object Unknown : LoginMethod()

    companion object {
        fun fromValue(value: Int): LoginMethod {
            return when (value) {
                1 -> VerificationCode
                2 -> SettingPassword
                3 -> LoginPassword
                else -> Unknown
            }
        }
    }
}
