/*
 * Holds one error's type, domain and reason text, plus attached Metadata.
 */
package com.vellara.driver.bean

data class ErrorDetail(
    val type:String,
    val domain:String,
    val metadata:Metadata,
    val reason:String
)
