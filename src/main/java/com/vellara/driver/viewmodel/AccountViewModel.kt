package com.vellara.driver.viewmodel

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Login form fields start empty or unchecked and hold their latest value as StateFlows.
 */
class AccountViewModel(application: Application) : BaseViewModel(application) {

    val loginAccount = MutableStateFlow("")

    val areaCode = MutableStateFlow("")

    val phone = MutableStateFlow("")

    val passwordVisible = MutableStateFlow(false)

    val agreementChecked = MutableStateFlow(false)
}
