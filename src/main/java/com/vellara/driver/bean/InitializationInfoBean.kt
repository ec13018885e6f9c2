/*
 * Response wrapper whose optional payload carries brand, company, address, logo and contact
 * settings for the app, so callers must null-check data before reading any field.
 */
package com.vellara.driver.bean

class InitializationInfoBean : ResponseBean() {
    /**
     * Starts as null, so readers must handle a response that has no payload.
     */
    var data: Data? = null

    /**
     * Most string fields default to empty yet stay nullable, so both null and empty must be
     * treated as absent; gender has no default and must be passed even if null, and
     * withdrawalAgreementVersion is a required non-null Int.
     */
    data class Data(
        val banner: String? = "",
        val brandName: String? = "",                         // 名称
        val commAddress: String? = "",                       // 通信住所
        val companyName: String? = "",                       // 会社名称
        val companyPhone: String? = "",                      // 電話番号
        val companyPhoneAreaCode: String? = "",
        val defaultAreaCode: String? = "",
        val defaultBanner: String? = "",
        val driverAppName: String? = "",                     // ドライバのAppの名称
        val driverLogoUrl: String? = "",                     // ロゴ URL
        val gender: Int?,                           // 性別
        val headName: String? = "",                          // 名称
        val logoUrl: String? = "",
        val officedAddress: String? = "",                    // オフィス住所
        val registeredAddress: String? = "",                 // 登録住所
        val serviceOnline: String? = "",
        val withdrawalAgreementVersion: Int,          // 現金引き出し用契約のバーション
    )
}
