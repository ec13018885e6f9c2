package com.vellara.driver.ui.login

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the field and raises the soft keyboard for it, as the password and code screens do when
 * they open (showSoftInput acts on the focused view).
 */
fun Activity.show(view: View) {
    view.requestFocus()
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(view, 0)
}
