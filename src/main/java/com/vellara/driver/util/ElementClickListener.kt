package com.vellara.driver.util

import android.view.View
import app.picker.PickerDialog
import app.picker.SelectionDialog
import kotlin.jvm.internal.Ref

/**
 * type picks the cast of target.element: 0 dismisses a selection dialog, 1 and 2 a picker dialog,
 * and anything else cancels then dismisses a selection dialog. A null element is ignored.
 */
class ElementClickListener(
    private val type: Int,
    private val target: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                (target.element as SelectionDialog?)?.dismiss()
            }

            1 -> {
                (target.element as PickerDialog<*>?)?.dismiss()
            }

            2 -> {
                (target.element as PickerDialog<*>?)?.dismiss()
            }

            else -> {
                (target.element as SelectionDialog?)?.cancel()
                (target.element as SelectionDialog?)?.dismiss()
            }
        }
    }
}
