/*
 * Extends ResponseBean with a Data payload holding the dlsPrompt flag; data is null by default and
 * has a private setter.
 */
package com.vellara.driver.bean

class ChangeStatusResponse:ResponseBean() {
    var data: Data? = null
        private set

    data class Data(
        val dlsPrompt: Boolean
    )
}
