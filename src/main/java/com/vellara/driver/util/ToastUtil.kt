/*
 * Shows short toasts through Toaster and can be called from any thread. Each show overload turns
 * its input into a string and compares the caller's thread id with MainApplication.mainHandleID.
 * On a match the toast is shown at once; otherwise it is posted to MainApplication.mainHandle.
 */
package com.vellara.driver.util

import android.content.Context
import android.os.Handler
import android.os.Process
import com.vellara.driver.MainApplication
import com.hjq.toast.Toaster

class ToastUtil {

    companion object {
        private fun isRunInThread(): Boolean {
            return Process.myTid() == MainApplication.mainHandleID
        }

        private fun isMainHandler(): Handler {
            return MainApplication.mainHandle
        }

        private fun post(runnable: Runnable): Boolean {
            return isMainHandler().post(runnable)
        }


        @JvmStatic
        fun show(res: Int) {
            // The string is resolved before posting, so only the finished text crosses threads.
            MainApplication.instances.resources.apply {
                val message = getString(res)
                if (isRunInThread()) {
                    showToast(message)
                } else {
                    post { showToast(message) }
                }
            }
        }

        @JvmStatic
        fun show(txt: String?) {
            // Null or empty text shows nothing.
            if (txt.isNullOrEmpty()) {
                return
            }
            if (isRunInThread()) {
                showToast(txt)
            } else {
                post { showToast(txt) }
            }
        }

        @JvmStatic
        fun show(toast: ToastMessage) {
            // A ToastMessage with null text becomes null here and is then ignored.
            show(toast.text?.toString())
        }

        fun showToast(toast: ToastMessage) {
            show(toast)
        }

        fun showToast(context: Context, txt: String?) {
            show(txt)
        }

        private fun showToast(txt: String) {
            Toaster.showShort(txt)
        }

        fun cancel() {
            Toaster.cancel()
        }
    }
}
