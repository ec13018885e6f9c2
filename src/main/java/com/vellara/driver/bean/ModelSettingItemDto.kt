package com.vellara.driver.bean

import picker.MapLoadedListener

/**
 * isSelected is part of equals and hashCode, so toggling it changes both.
 */
data class ModelSettingItemDto(val code: String, val message: String, var isSelected: Boolean = false) :
    MapLoadedListener {
    override fun getPickerViewText() = message

    override fun toString(): String {
        return "AcceptOrderType(code='$code', message='$message', isSelected=$isSelected)"
    }

}
