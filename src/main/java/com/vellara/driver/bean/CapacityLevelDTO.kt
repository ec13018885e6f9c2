/*
 * Identifies a capacity level by code, with an optional name and current and selected flags that
 * default to false.
 */
package com.vellara.driver.bean

data class CapacityLevelDTO(var code: String, var isCurrent: Boolean = false, var name: String? = null, var isSelected: Boolean = false)
