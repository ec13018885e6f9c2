/*
 * Rejects a text edit unless the resulting text is a decimal with at most ten integer digits and
 * at most decimalPlaces fractional digits.
 */
package com.vellara.driver.util

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter : InputFilter {
    var decimalPlaces: Int = 0

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Builds the text as it would read after the edit, with source replacing dest's range from
        // dstart to dend.
        val newString = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend)
        val regex = "^\\d{0,10}(\\.\\d{0,$decimalPlaces})?$"
        val regexPattern = regex.toRegex()

        if (regexPattern.matches(newString)) {
            return null // 允许输入
        }
        // Returning null keeps the edit and an empty string drops it. With decimalPlaces 0, a bare
        // trailing dot such as "12." is still accepted.
        return ""//不允许输入
    }
}
