package com.vellara.driver.config

import config.AppConfig
import okhttp3.MediaType

/**
 * Constants of the network layer and the stored settings; the URLs and tenant follow AppConfig.
 */
object Constants {
    val BASE_URL: String
        get() = AppConfig.baseUrl

    val H5_MAIN_URL: String
        get() = AppConfig.h5MainUrl

    val TENANT_ID: String
        get() = AppConfig.tenantId

    val MEDIA_TYPE: MediaType
        get() = AppConfig.jsonMediaType

    val REQUEST_SUCCESS_CODE_200 = listOf(200)

    /**
     * The server's code for a token it does not know (login expired).
     */
    const val UNAUTHORIZED = 600

    const val VIEW_MODEL_LOADING = "loading "

    const val IS_ACCEPT_LOWER_MODEL_APPOINTMENT_ORDER = "isAcceptLowerModelAppointmentOrder"
    const val IS_ACCEPT_LOWER_MODEL_REAL_TIME_ORDER = "isAcceptLowerModelRealTimeOrder"
    const val IS_REMINDER_NEW_SNATCHABLE_ORDER = "isReminderNewSnatchableOrder"
}
