/*
 * Binds the custom layout of an options picker. It sets the title, attaches a confirm listener to
 * the finish button and attaches a dismiss listener to the cancel icon. dialogRef is a shared box,
 * so these listeners can be created before the picker exists and read the picker when clicked.
 */
package com.vellara.driver.util

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.view.OptionsPickerView
import app.res.ViewIds
import com.bigkoo.pickerview.listener.CustomListener
import kotlin.jvm.internal.Ref

class DialogViewBinder(
    private val title: String,
    private val dialogRef: Ref.ObjectRef<OptionsPickerView<*>?>,
    private val onConfirm: (Any?) -> Unit,
    private val cancelRef: Ref.ObjectRef<Any?>,
    private val type: Int
) : CustomListener {

    override fun customLayout(view: View) {
        // The branches differ only in the flags passed on (0 or 1 to ConfirmClickListener, 1 or 2
        // to ElementClickListener), and both listeners treat those values alike; cancelRef becomes
        // the value box handed to onConfirm.
        when (this.type) {
            0 -> {
                view.findViewById<Button>(ViewIds.tv_finish)
                    .setOnClickListener(ConfirmClickListener(dialogRef, onConfirm, cancelRef, 0))
                view.findViewById<TextView>(ViewIds.tv_custom_title).text = this.title
                view.findViewById<ImageView>(ViewIds.iv_cancel).setOnClickListener(ElementClickListener(1, dialogRef))
            }

            else -> {
                view.findViewById<Button>(ViewIds.tv_finish)
                    .setOnClickListener(ConfirmClickListener(dialogRef, onConfirm, cancelRef, 1))
                view.findViewById<TextView>(ViewIds.tv_custom_title).text = this.title
                view.findViewById<ImageView>(ViewIds.iv_cancel).setOnClickListener(ElementClickListener(2, dialogRef))
            }
        }
    }
}
