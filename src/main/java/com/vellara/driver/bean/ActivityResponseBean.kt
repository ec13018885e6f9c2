/*
 * Server answer carrying an activity display and an optional interval.
 */
package com.vellara.driver.bean

class ActivityResponseBean : ResponseBean() {
    var data: Data = Data()

    class Data {
        var display: ActivityShowDisplayResponse? = null
        var interval: Long? = null
    }
}
