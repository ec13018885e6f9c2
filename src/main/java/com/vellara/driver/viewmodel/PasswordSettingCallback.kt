/*
 * Handles the reply to a password-setting request for a ContactViewModel. Code 200 marks the page
 * successful, shows a success toast, posts PwdSetSuccess and then calls
 * finishActivitiesExceptMain; code 15011 only forwards the code and message to errorFlow; other
 * codes and failures set the error state and toast any non-empty message.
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

class PasswordSettingCallback(val passwordViewModel: ContactViewModel) :
        ErrorHandlingObserver<ResponseBean>(passwordViewModel) {

    override fun onSuccess(result: ResponseBean) {
        Logs.logDebug("handlePwdSetting success $result")
        when (result.code) {
            200 -> {
                passwordViewModel.pageState.value = PageState.Success

                val successMsg = StringRes.set_pwd_success
                // Any exception while building or showing the toast is swallowed, so the status
                // update and activity finishing below still run.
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
            // pageState is left untouched here, and a null message is sent as an empty string.
            15011 -> {
                passwordViewModel.errorFlow.tryEmit(Pair(result.code, result.message ?: ""))
            }
            else -> {
                passwordViewModel.pageState.value = PageState.Error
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
        // An empty reason still sets the error state but shows no toast.
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }

}
