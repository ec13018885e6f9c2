/*
 * Confirm-button handler for an options picker: it makes the picker return its data, closes the
 * picker, then passes the value held in resultRef to onConfirm.
 */
package com.vellara.driver.util

import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView
import kotlin.jvm.internal.Ref

class ConfirmClickListener(
    private val dialogRef: Ref.ObjectRef<OptionsPickerView<*>?>,
    private val onConfirm: (Any?) -> Unit,
    private val resultRef: Ref.ObjectRef<Any?>,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both type branches run the same three steps; resultRef.element is read at click time,
        // after returnData and dismiss.
        when (this.type) {
            0 -> {
                dialogRef.element?.returnData()
                dialogRef.element?.dismiss()
                this.onConfirm.invoke(resultRef.element)
            }
            else -> {
                dialogRef.element?.returnData()
                dialogRef.element?.dismiss()
                this.onConfirm.invoke(resultRef.element)
            }
        }
    }
}
