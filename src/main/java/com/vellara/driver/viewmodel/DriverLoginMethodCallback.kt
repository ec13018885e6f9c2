/*
 * Handles the answer to the login-method lookup. For a usable method, it stores the area code,
 * phone and method in DriverManager. It then either opens the password screen, or requests a
 * verification code with the same params and opens the code screen once the code is accepted.
 * Every failure from either request ends in onFailed, which marks the page Error and toasts the
 * message.
 */
package com.vellara.driver.viewmodel

import android.content.Intent
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.bean.DriverLoginMethodBean
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.DriverRepository
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.ui.login.LoginWithPwdActivity
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

/**
 * The login method of the phone typed on the login screen (getDriverLoginMethod): a password
 * opens the password login; an SMS code or a first password sends the code (getSaasVerify) and
 * opens the code screen, which verifies it by that method.
 */
class DriverLoginMethodCallback(
    private val viewModel: DriverHomeViewModel,
    private val params: LinkedHashMap<String, String?>,
) : ErrorHandlingObserver<DriverLoginMethodBean>(viewModel) {

    override fun onSuccess(t: DriverLoginMethodBean) {
        Logs.logDebug("getDriverLoginMethod success $t")
        val method = t.data?.loginMethodType
        // A non-200 code, a missing method or Unknown all count as failure, even though the
        // request itself succeeded.
        if (t.code != 200 || method == null || method == LoginMethod.Unknown) {
            onFailed(t.message)
            return
        }
        // These values are stored before any screen is opened.
        DriverManager.areaCode.value = params["areaCode"]
        DriverManager.phoneNumber.value = params["phone"]
        DriverManager.loginMethod.tryEmit(method)
        if (method == LoginMethod.LoginPassword) {
            viewModel.pageState.value = PageState.Success
            open(LoginWithPwdActivity::class.java)
            return
        }
        // The params are copied into a new map of Any? values for the code request, and its
        // failures go to this callback's onFailed.
        DriverRepository.instance.submitParams(LinkedHashMap<String, Any?>(params), object : ErrorHandlingObserver<ResponseBean>(viewModel) {
            override fun onSuccess(t: ResponseBean) {
                Logs.logDebug("getVerify success")
                // 1006: a code was sent a moment ago and still holds.
                if (t.code == 200 || t.code == 1006) {
                    viewModel.pageState.value = PageState.Success
                    open(LoginSmsActivity::class.java)
                } else {
                    this@DriverLoginMethodCallback.onFailed(t.message)
                }
            }

            override fun onFailed(msg: String) {
                this@DriverLoginMethodCallback.onFailed(msg)
            }
        })
    }

    override fun onFailed(msg: String) {
        Logs.logDebug("getDriverLoginMethod fail $msg")
        viewModel.pageState.value = PageState.Error
        // An empty message still sets the Error state but shows no toast.
        if (msg.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = msg
                duration = 0
            })
        }
    }

    private fun open(screen: Class<*>) {
        // With no top activity, nothing opens, and the Success state already set stays as it is.
        AppManager.lazyInstance.value.getTopActivity2()?.let { it.startActivity(Intent(it, screen)) }
    }
}
