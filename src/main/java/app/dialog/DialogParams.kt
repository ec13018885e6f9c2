/*
 * Holds the settings used to build a dialog: context, title and message text, button texts and
 * listeners, dismissal flags, width, tag and auto-dismiss.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface

class DialogParams {

    lateinit var context: Context
    var title:CharSequence ?=null
    var message:CharSequence?=null

    var positiveListener: DialogInterface.OnClickListener?=null

    var negativeText: CharSequence?=null
    var negativeListener: DialogInterface.OnClickListener?=null

    var cancelable: Boolean = false
    var dismissOnTouchOutside: Boolean = false

    var fullWidth:Boolean = false

    var tag:String?=null

    var autoDismiss:Boolean = false

    // The positive button's text: style 0 shows message on that button.
    var positiveText: CharSequence?
        get() = message
        set(value) {
            // positiveText has no storage of its own, so writing it overwrites message and reading
            // it returns message.
            message = value
        }

    /**
     * Reading the lateinit context throws if it was never assigned.
     */
    fun requireContext(): Context = context
}
