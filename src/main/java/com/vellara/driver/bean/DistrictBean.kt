/*
 * One selectable district, with optional polylines given as nested string lists.
 */
package com.vellara.driver.bean

data class DistrictBean(
    val adCode: String,
    val adName: String,
    var selected: Boolean,
    var polyLineDTOList: List<List<String>>? = null
)
