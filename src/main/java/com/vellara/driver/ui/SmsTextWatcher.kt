/*
 * Moves focus forward through the SMS code boxes as digits are entered, and only afterTextChanged
 * has any effect. The forward order is smsCodeTwo, smsCodeFour, smsCodeThree, smsCodeOne, which is
 * the reverse of the Delete moves in SmsKeyListener.
 */
package com.vellara.driver.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class SmsTextWatcher(
    private val fragment: OrderPhoneCheckFragment,
    private val index: Int,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        when (index) {
            0 -> ignoreBeforeOne(s, start, count, after)
            1 -> ignoreBeforeTwo(s, start, count, after)
            else -> {}
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        when (index) {
            0 -> ignoreChangeOne(s, start, count, after)
            1 -> ignoreChangeTwo(s, start, count, after)
            2 -> ignoreChangeThree(s, start, count, after)
            else -> ignoreChangeFour(s, start, count, after)
        }
    }

    /**
     * Each index reads one box after the edit has been applied. It moves focus on only if that box
     * now holds text. Index 0 goes from smsCodeFour to smsCodeThree, index 1 from smsCodeThree to
     * smsCodeOne, and any other index from smsCodeTwo to smsCodeFour. An edit that leaves the box
     * empty, such as a deletion or setText(""), keeps focus where it is.
     */
    override fun afterTextChanged(s: Editable?) {
        when (index) {
            0 -> {
                Log.d("w1", "smsCodeTwo ${fragment.binding.smsCodeFour.text}")
                if (fragment.binding.smsCodeFour.text.length > 0) {
                    fragment.binding.smsCodeThree.requestFocus()
                }
            }
            1 -> if (fragment.binding.smsCodeThree.text.length > 0) {
                fragment.binding.smsCodeOne.requestFocus()
            }
            else -> if (fragment.binding.smsCodeTwo.text.length > 0) {
                fragment.binding.smsCodeFour.requestFocus()
            }
        }
    }

    /**
     * All of the ignore methods have empty bodies. The index dispatch in beforeTextChanged and
     * onTextChanged therefore changes nothing for any index.
     */
    private fun ignoreChangeFour(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    private fun ignoreBeforeTwo(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    private fun ignoreChangeThree(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    private fun ignoreChangeTwo(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    private fun ignoreChangeOne(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    private fun ignoreBeforeOne(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }
}
