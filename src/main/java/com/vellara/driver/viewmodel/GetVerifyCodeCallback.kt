/*
 * Handles the reply to a verification-code request sent with the given params, driving the shared
 * pageState of a CityViewModel. Response code 200 or 1006 counts as success. The area code and
 * phone are then copied from the request params into DriverManager, ForgotPassword is emitted as
 * the login method, and LoginSmsActivity is opened from the top activity. Any other code, or a
 * transport failure, sets Error and toasts the message when it is not empty.
 */
package com.vellara.driver.viewmodel

import android.content.Intent
import android.widget.Toast
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.util.AppManager

class GetVerifyCodeCallback(
    val viewModel: CityViewModel,
    val params: LinkedHashMap<String, Any?>
) : ErrorHandlingObserver<ResponseBean>(viewModel) {

    override fun onSuccess(baseResponse: ResponseBean) {
        val response = baseResponse as ResponseBean
        Logs.logDebug("getVerify success")
        val code = response.code
        val pageState = viewModel.pageState
        // 1006 is handled exactly like 200.
        if (code == 200 || response.code == 1006) {
            pageState.value = PageState.Success
            // The params must hold "areaCode" and "phone" as non-null Strings, or the cast throws.
            DriverManager.areaCode.value = params["areaCode"] as String
            DriverManager.phoneNumber.value = params["phone"] as String
            DriverManager.loginMethod.tryEmit(LoginMethod.ForgotPassword)
            // With no top activity nothing is opened, but DriverManager has already been updated.
            AppManager.lazyInstance.value.getTopActivity2()?.let {
                it.startActivity(Intent(it, LoginSmsActivity::class.java))
            }
        } else {
            pageState.value = PageState.Error
            Logs.logValue(response)
            // A null or empty server message gives Error with no toast.
            response.message?.takeIf { it.isNotEmpty() }?.let {
                ToastUtil.show(ToastMessage(6).apply {
                    text = it
                    duration = Toast.LENGTH_SHORT
                })
            }
        }
    }

    override fun onFailed(exception: String) {
        val pageState = viewModel.pageState
        pageState.value = PageState.Error
        Logs.logDebug("getVerify fail $exception")
        if (exception.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = exception
                duration = Toast.LENGTH_SHORT
            })
        }
    }
}
