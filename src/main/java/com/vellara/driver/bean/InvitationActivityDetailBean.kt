/*
 * Response wrapper exposing highlighted and plain display text for an invitation activity.
 */
package com.vellara.driver.bean

class InvitationActivityDetailBean : ResponseBean() {
    var data: DataBean? = null
        /**
         * Only this class can assign data.
         */
        private set

    override fun toString(): String {
        return "ActivityResponseBean(data=$data)"
    }

    data class DataBean(
        var displayTextHighlight: String? = null,
        var displayText: String? = null,
    )
}
