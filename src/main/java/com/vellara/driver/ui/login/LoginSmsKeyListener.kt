/*
 * Each mode watches one box for delete: mode 0 checks inputTwo and moves focus to inputOne, mode 1
 * checks inputThree and moves to inputTwo, and any other mode checks inputFour and moves to
 * inputThree.
 */
package com.vellara.driver.ui.login

import android.util.Log
import android.view.KeyEvent
import android.view.View

// Pressing delete in an empty code box moves focus back to the previous box.
class LoginSmsKeyListener(
    private val activity: LoginSmsActivity,
    private val clickLaunch: Int
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        when (clickLaunch) {
            0 -> {
                // Every key event reaching a mode-0 listener is logged, including key-up events.
                Log.d("LoginSmsActivity", "codeTwo $keyCode $event")
                // Checking for ACTION_DOWN means one press moves focus once, not on both down and
                // up.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && activity.binding.inputTwo.text.isEmpty()) {
                    activity.binding.inputOne.requestFocus()
                }
            }

            1 -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && activity.binding.inputThree.text.isEmpty()) {
                    activity.binding.inputTwo.requestFocus()
                }
            }

            else -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && activity.binding.inputFour.text.isEmpty()) {
                    activity.binding.inputThree.requestFocus()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the box still handles the key itself.
        return false
    }

}
