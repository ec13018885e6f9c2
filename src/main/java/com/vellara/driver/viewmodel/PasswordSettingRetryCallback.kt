/*
 * Reacts to the reply of a password-setting request for a ContactViewModel, the same way
 * PasswordSettingCallback does. On code 200 it sets PageState.Success, toasts the success text,
 * sets statusLiveData to PwdSetSuccess and finally calls finishActivitiesExceptMain. Code 15011
 * goes to errorFlow alone; every other code, and onFailed, sets PageState.Error and toasts the
 * message when it is non-empty.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class PasswordSettingRetryCallback(val passwordViewModel: ContactViewModel) :
        ErrorHandlingObserver<ResponseBean>(passwordViewModel) {

    override fun onSuccess(result: ResponseBean) {
        Logs.logDebug("handlePwdSetting success $result")
        when (result.code) {
            200 -> {
                passwordViewModel.pageState.value = PageState.Success

                val successMsg = StringRes.set_pwd_success
                // A failure while loading or showing the toast is ignored so the success status is
                // still posted.
                try {
                    val text = VellaraDriverHelper.application.resources.getString(successMsg)
                    val toast = ToastMessage(6)
                    toast.text = text
                    toast.duration = 0
                    ToastUtil.show(toast)
                } catch (e: Exception) {
                    // 提示失败时忽略
                }

                passwordViewModel.statusLiveData.value = ContactViewModel.ContactStatus.PwdSetSuccess
                AppManager.lazyInstance.value.finishActivitiesExceptMain()
            }
            // No page state change for this code; a null message becomes empty.
            15011 -> {
                passwordViewModel.errorFlow.tryEmit(Pair(result.code, result.message ?: ""))
            }
            else -> {
                passwordViewModel.pageState.value = PageState.Error
                // Only a non-null, non-empty message produces a toast.
                result.message?.takeIf(String::isNotEmpty)?.let { message ->
                    val toast = ToastMessage(6)
                    toast.text = message
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
        }
    }

    override fun onFailed(reason: String) {
        Logs.logDebug("handleVerifyCode fail $reason")
        passwordViewModel.pageState.value = PageState.Error
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }

}
