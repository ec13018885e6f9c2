/*
 * Defines a closed set of SDK errors, each a singleton with a numeric code and description.
 */
package com.vellara.driver.bean

sealed class Error(val code: Int, val desc: String) {

    object SDK_NOT_INIT : Error(10001, "sdk 未初始化")

    object TENANT_ID_IS_EMPTY : Error(10002, "tenantId 不能为空")

    object MERCHANT_TOKEN_IS_EMPTY : Error(10003, "merchantToken 不能为空")

}
