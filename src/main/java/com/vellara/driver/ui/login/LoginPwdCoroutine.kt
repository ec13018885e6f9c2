/*
 * Sends a verification-code request for the password login screen, using the area code and phone
 * held in DriverManager. After a 200 ms pause it drops any pending dialog handle and checks both
 * values. It then marks the view model Loading and passes the parameters and the view model to
 * GetVerifyCodeCallback.
 */
package com.vellara.driver.ui.login

import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.viewmodel.GetVerifyCodeCallback
import config.AppConfig
import kotlinx.coroutines.delay
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

suspend fun LoginWithPwdActivity.loginPwd() {
    delay(200)
    // The handle is dismissed and cleared before the check, so neither path leaves it showing.
    pendingHandle?.dismiss2()
    pendingHandle = null

    val viewModel = viewModel
    val areaCode = DriverManager.areaCode.value
    val phoneNumber = DriverManager.phoneNumber.value

    // An empty area code or phone shows a toast and closes every activity except main, then
    // returns without sending the request below.
    if (areaCode.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
        try {
            val text = VellaraDriverHelper.application.resources
                .getString(StringRes.phone_number_empty)
            val toastMessage = ToastMessage(6)
            toastMessage.text = text
            toastMessage.duration = 0
            ToastUtil.show(toastMessage)
        } catch (e: Exception) {
            // a failing toast must not stop the screens closing
        }

        AppManager.lazyInstance.value.finishActivitiesExceptMain()
        return
    }
    // The ?: fallbacks never apply here, because both values were checked as non-empty above; keys
    // keep their insertion order.
    val params = linkedMapOf<String, Any?>().apply {
        put("areaCode", areaCode ?: "")
        put("phone", phoneNumber ?: "")
        put("tenantId", AppConfig.tenantId)
    }

    // Loading is set before the request goes out, and the callback receives the same params map
    // that was sent.
    viewModel.pageState.value = PageState.Loading
    DriverRepository.instance.submitParams(params, GetVerifyCodeCallback(viewModel, params))
}
