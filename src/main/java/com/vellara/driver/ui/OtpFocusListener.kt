/*
 * Reacts to focus changes on the SMS code boxes in one of two ways, chosen by mode. Modes 0 to 3
 * treat target as an OrderPhoneCheckFragment and blank some of its boxes when the watched box
 * gains focus. Any other mode treats target as an array of EditTexts and hides the soft keyboard
 * once none of them holds focus, so the keyboard stays up while focus is inside the group.
 */
package com.vellara.driver.ui

import android.view.View
import android.widget.EditText
import android.content.Context
import android.view.inputmethod.InputMethodManager

class OtpFocusListener(
    private val target: Any,
    private val mode: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean,
    ) {
        when (mode) {
            // Blanking follows the box order smsCodeTwo, smsCodeFour, smsCodeThree, smsCodeOne.
            // Each mode clears a tail of that order: mode 0 clears all four boxes, and mode 2
            // clears only smsCodeThree and smsCodeOne.
            0 -> if (hasFocus) {
                (target as OrderPhoneCheckFragment).apply {
                    binding.smsCodeTwo.setText("")
                    binding.smsCodeFour.setText("")
                    binding.smsCodeThree.setText("")
                    binding.smsCodeOne.setText("")
                }
            }
            1 -> if (hasFocus) {
                (target as OrderPhoneCheckFragment).apply {
                    binding.smsCodeFour.setText("")
                    binding.smsCodeThree.setText("")
                    binding.smsCodeOne.setText("")
                }
            }
            2 -> if (hasFocus) {
                (target as OrderPhoneCheckFragment).apply {
                    binding.smsCodeThree.setText("")
                    binding.smsCodeOne.setText("")
                }
            }
            3 -> if (hasFocus) {
                (target as OrderPhoneCheckFragment).apply { binding.smsCodeOne.setText("") }
            }
            else -> if ((target as Array<EditText>).none { it.hasFocus() } && view != null) {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
