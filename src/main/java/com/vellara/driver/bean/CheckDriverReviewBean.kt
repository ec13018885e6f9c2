/*
 * Carries the result of a driver review check: whether review is allowed, with an optional message
 * and review URL.
 */
package com.vellara.driver.bean

class CheckDriverReviewBean: ResponseBean() {

    var data: Data? = null
        private set

    override fun toString(): String {
        return "CheckDriverReviewBean(data=$data)"
    }

    data class Data(
        val canReview: Boolean?,
        val idCard: String?,
        val componyCode: String?,
        val msg: String?,
        val driverReviewUrl: String?,
    )
}
