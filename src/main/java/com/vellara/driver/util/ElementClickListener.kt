/*
 * Click handler that dismisses the picker held in a shared Ref box; when type is not 0, 1 or 2, it
 * first asks the picker to return its data.
 */
package com.vellara.driver.util

import android.view.View
import com.bigkoo.pickerview.view.BasePickerView
import com.bigkoo.pickerview.view.OptionsPickerView
import kotlin.jvm.internal.Ref

class ElementClickListener(
    private val type: Int,
    private val target: Ref.ObjectRef<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null element does nothing; a non-null element that is not the cast picker type throws
        // ClassCastException.
        when (this.type) {
            0 -> {
                (target.element as BasePickerView?)?.dismiss()
            }

            1 -> {
                (target.element as OptionsPickerView<*>?)?.dismiss()
            }

            2 -> {
                (target.element as OptionsPickerView<*>?)?.dismiss()
            }

            else -> {
                (target.element as BasePickerView?)?.returnData()
                (target.element as BasePickerView?)?.dismiss()
            }
        }
    }
}
