/*
 * Wraps a response carrying branding data: a driver logo URL, an inverted logo URL and a
 * floating-window background colour, each nullable and defaulting to empty.
 */
package com.vellara.driver.bean

class LogoInfoBean : ResponseBean() {

    /**
     * Publicly settable and null until assigned.
     */
    var data: Data? = null

    override fun toString(): String {
        return "LogoInfoBean(data=$data)"
    }

    data class Data(
        val driverLogoUrl: String? = "",
        val floatWindowBgColor: String? = "",
        val logoInvertedUrl: String? = ""
    ) {
        override fun toString(): String {
            return "Data(driverLogoUrl=$driverLogoUrl, floatWindowBgColor=$floatWindowBgColor, logoInvertedUrl=$logoInvertedUrl)"
        }
    }
}
