/*
 * BaseDialog builds an Android Dialog lazily from the View that a subclass returns from
 * createView, and applies the configuration properties set before that first build. gravity,
 * canceledOnTouchOutside and cancelOnBack are read only inside createDialog, so changing them
 * after the first show2 or createDialog call has no effect. The dismiss, cancel and show events
 * pass through inner listener classes to the nullable listener properties, which are read when
 * each event fires, so those can be replaced at any time.
 */
package com.vellara.driver.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.res.ThemeIds

abstract class BaseDialog(val context: Context) {
    val theme = ThemeIds.base_dialog

    // Installs a key listener for the back key when set
    var cancelOnBack = false

    open var gravity = Gravity.CENTER
    var canceledOnTouchOutside = true
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Assigned only once, by createDialog; reading it directly before then throws
     * UninitializedPropertyAccessException, which is why isShowing and dismiss2 check
     * isInitialized first.
     */
    lateinit var dialog: Dialog

    // False until the dialog is first built (callers ask before showing it).
    val isShowing: Boolean get() = ::dialog.isInitialized && dialog.isShowing

    var onCancelListener: DialogInterface.OnCancelListener? = null

    var onShowListener: DialogInterface.OnShowListener? = null

    fun dismiss2() {
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * Only the first call builds the dialog; later calls show the same Dialog instance again with
     * its original settings.
     */
    fun show2() {
        createDialog()
        dialog.show()
    }

    fun createDialog() {
        if (!::dialog.isInitialized) {
            val contentView = createView()
            dialog = Dialog(context, theme)
            dialog.setContentView(contentView)

            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

            // The window is made full width and as tall as its content, placed by gravity.
            val layoutParams = dialog.window!!.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = gravity
            if (cancelOnBack) dialog.setOnKeyListener(BackKeyListener())

            dialog.setOnDismissListener(DismissListener())

            dialog.setOnCancelListener(CancelListener())

            dialog.setOnShowListener(ShowListener())
        }
    }

    abstract fun createView(): View

    /**
     * These wrappers are installed once, but they look up the outer listener property at event
     * time, so a listener assigned after the build still receives events.
     */
    inner class DismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            onDismissListener?.onDismiss(dialog)
        }
    }

    inner class CancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            onCancelListener?.onCancel(dialog)
        }
    }

    inner class ShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            onShowListener?.onShow(dialog)
        }
    }

    inner class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // The back key is consumed by returning true and closes the dialog with dismiss rather
            // than cancel, so onCancelListener is not called for it while onDismissListener is.
            return if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog?.dismiss()
                true
            } else {
                false
            }
        }
    }
}
