/*
 * Code/message item for a picker view, which shows its message text; isSelected is its only
 * mutable field, defaulting to false.
 */
package com.vellara.driver.bean

import com.contrarywind.interfaces.IPickerViewData

data class ModelSettingItemDto(val code: String, val message: String, var isSelected: Boolean = false) :
    IPickerViewData {
    override fun getPickerViewText() = message

    override fun toString(): String {
        return "AcceptOrderType(code='$code', message='$message', isSelected=$isSelected)"
    }

}
