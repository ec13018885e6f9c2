/*
 * Groups three nullable lists of setting items; each stays null until assigned.
 */
package com.vellara.driver.bean

data class ConfigOption(
    var acceptOrderType: List<ModelSettingItemDto>? = null,
    var estimatedOrderAmount: List<ModelSettingItemDto>? = null,
    var pickUpDistance: List<ModelSettingItemDto>? = null
)
