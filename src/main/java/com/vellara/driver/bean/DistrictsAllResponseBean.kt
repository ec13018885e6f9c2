/*
 * Server answer listing all districts; toString appends the base code and message.
 */
package com.vellara.driver.bean

class DistrictsAllResponseBean : ResponseBean() {
    var data: List<DistrictBean>? = null

    override fun toString(): String {
        return "DistrictsAllResponseBean(data=$data) + ${super.toString()}"
    }
}
