package com.vellara.driver.util

import android.view.View
import app.picker.PickerDialog
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
    private val dialogRef: Ref.ObjectRef<PickerDialog<*>?>,
    private val onConfirm: (String?) -> Unit,
    private val resultRef: Ref.ObjectRef<String?>,
    private val type: Int
) : View.OnClickListener {

    /**
     * Both branches cancel, dismiss, then pass resultRef's value as read at click time. The
     * callback runs after the dialog closes and may receive null.
     */
    override fun onClick(v: View?) {
        when (this.type) {
            0 -> {
                dialogRef.element?.cancel()
                dialogRef.element?.dismiss()
                this.onConfirm.invoke(resultRef.element)
            }
            else -> {
                dialogRef.element?.cancel()
                dialogRef.element?.dismiss()
                this.onConfirm.invoke(resultRef.element)
            }
        }
    }
}
