/*
 * Acts on a code box gaining focus, with the mode choosing what is emptied. Mode 0 delegates to
 * activity.clearInputs(), mode 1 empties inputTwo through inputFour, mode 2 empties inputThree and
 * inputFour, and any other mode empties only inputFour.
 */
package com.vellara.driver.ui.login

import android.view.View

// Focusing a code box clears the boxes after it.
class LoginSmsFocusChangeListener(
    private val activity: LoginSmsActivity,
    private val clickLaunch: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (clickLaunch) {
            0 -> {
                // Only gaining focus acts; losing focus leaves every box unchanged.
                if (hasFocus) {
                    activity.clearInputs()
                }
            }

            1 -> {
                if (hasFocus) {
                    activity.binding.inputTwo.setText("")
                    activity.binding.inputThree.setText("")
                    activity.binding.inputFour.setText("")
                }
            }

            2 -> {
                if (hasFocus) {
                    activity.binding.inputThree.setText("")
                    activity.binding.inputFour.setText("")
                }
            }

            else -> {
                if (hasFocus) {
                    activity.binding.inputFour.setText("")
                }
            }
        }
    }

}
