/*
 * Asks for the driver's login method using the phone typed on the first login step, after a 200 ms
 * pause and dismissing any held dialog. The view model is set to Loading, and the params go to
 * DriverLoginMethodCallback.
 */
package com.vellara.driver.ui.login

import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.viewmodel.DriverLoginMethodCallback
import config.AppConfig
import app.dialog.CountryCode
import kotlinx.coroutines.delay

suspend fun LoginStepOneFragment.sendCode() {
    delay(200)
    disposable?.dismiss2()
    disposable = null

    val viewModel = this.viewModel
    val params = linkedMapOf<String, String?>().apply {
        // CH maps to 86 and HK to 852. A null country code leaves areaCode out, so only phone and
        // tenantId are sent.
        when (viewModel.countryCode.value) {
            CountryCode.COUNTRY_CODE_CH -> put("areaCode", "86") //中国
            CountryCode.COUNTRY_CODE_HK -> put("areaCode", "852") //香港
            null -> {}
        }

        put("phone", viewModel.inputText.value ?: "")
        put("tenantId", AppConfig.tenantId)
    }

    viewModel.pageState.value = PageState.Loading
    DriverRepository.instance.fetchDriverLoginMethod(
        params,
        DriverLoginMethodCallback(viewModel, params)
    )
}
