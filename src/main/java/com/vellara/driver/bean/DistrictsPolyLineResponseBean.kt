/*
 * Response whose optional payload holds polylines as nested string lists.
 */
package com.vellara.driver.bean

class DistrictsPolyLineResponseBean : ResponseBean() {

    var data: Data? = null
        private set

    data class Data(
        val polyLineDTOList: List<List<String>>? = null
    )
}
