package app.dialog

/** The area codes the login screen offers: China (86) and Hong Kong (852). */
enum class CountryCode {
    COUNTRY_CODE_CH,
    COUNTRY_CODE_HK,
}
