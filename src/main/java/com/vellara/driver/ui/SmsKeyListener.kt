/*
 * Steps focus back one SMS code box when Delete is pressed and a given box is empty. The backward
 * moves are smsCodeFour to smsCodeTwo, smsCodeThree to smsCodeFour, and smsCodeOne to
 * smsCodeThree.
 */
package com.vellara.driver.ui

import android.util.Log
import android.view.KeyEvent
import android.view.View

class SmsKeyListener(
    private val fragment: OrderPhoneCheckFragment,
    private val index: Int,
) : View.OnKeyListener {
    override fun onKey(
        view: View?,
        i: Int,
        keyEvent: KeyEvent?,
    ): Boolean {
        when (index) {
            0 -> {
                Log.d("w1", "codeTwo $i $keyEvent")
                // Only the key-down half of a Delete press is used, so one press moves focus once.
                // For index 0, an empty smsCodeFour sends focus to smsCodeTwo.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                    if (fragment.binding.smsCodeFour.text.isEmpty()) {
                        fragment.binding.smsCodeTwo.requestFocus()
                    }
                }
            }
            1 -> if (i == KeyEvent.KEYCODE_DEL && keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                if (fragment.binding.smsCodeThree.text.isEmpty()) {
                    fragment.binding.smsCodeFour.requestFocus()
                }
            }
            else -> if (i == KeyEvent.KEYCODE_DEL && keyEvent!!.action == KeyEvent.ACTION_DOWN) {
                if (fragment.binding.smsCodeOne.text.isEmpty()) {
                    fragment.binding.smsCodeThree.requestFocus()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view that received the key still
        // applies its normal Delete handling.
        return false
    }
}
