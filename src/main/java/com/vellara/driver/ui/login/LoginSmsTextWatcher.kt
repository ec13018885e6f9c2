/*
 * Moves focus among four code boxes once their text changes, with the action picked by the index
 * given at construction. Only afterTextChanged acts. Index 0 focuses inputOne when inputThree has
 * text, and 1 focuses inputFour when inputTwo has text. Any other index focuses inputThree when
 * inputFour has text.
 */
package com.vellara.driver.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.util.Log

class LoginSmsTextWatcher(
	val activity: LoginSmsActivity,
	val index: Int,
) : TextWatcher {

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		when (index) {
			0 -> {
			}

			1 -> {

			}
		}
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		when (index) {
			0 -> {

			}

			1 -> {

			}
		}
	}

	/**
	 * The checks read the named binding fields rather than s, so which field triggered the change
	 * does not affect the test.
	 */
	override fun afterTextChanged(s: Editable?) {
		when (index) {
			0 -> {
				val str = activity.binding.inputThree.text
				if (str.isNotEmpty()) {
					activity.binding.inputOne.requestFocus()
				}
			}

			1 -> {
				val str = activity.binding.inputTwo.text
				if (str.isNotEmpty()) {
					activity.binding.inputFour.requestFocus()
				}
			}

			else -> {
				Log.d("LoginSmsActivity", "smsCodeTwo")
				val str = activity.binding.inputFour.text
				if (str.isNotEmpty()) {
					activity.binding.inputThree.requestFocus()
				}
			}
		}
	}

}
