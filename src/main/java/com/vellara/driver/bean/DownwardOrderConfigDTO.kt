/*
 * Holds one business type's capacity levels; both selection fields are mutable, and the code list
 * defaults to empty.
 */
package com.vellara.driver.bean

data class DownwardOrderConfigDTO(
    val businessTypeId: String,
    val businessTypeName: String? = null,
    var allCapacityLevels: List<CapacityLevelDTO> = emptyList(),
    var selectedCapacityLevels: List<CapacityLevelDTO>? = null,// 选择的服务等级
    var selectedCapacityLevelCodes: List<String> = emptyList(), // 选择的服务等级
)
