package com.vellara.driver.viewmodel

import android.content.Intent
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.VerifyCodePwdBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.ui.login.LoginSetPwdActivity
import com.vellara.driver.util.AppManager

/**
 * Handles the reply to a check of a verification code made before setting a password. The reply
 * counts as successful only when it has code 200 and a non-empty verifiedToken. The top activity
 * then opens LoginSetPwdActivity with that token as an extra. In every other case it sets the
 * error page state and shows any non-empty server message or failure reason as a toast.
 */
class VerifyCodePwdCallback(private val viewModel: VerificationViewModel) : ErrorHandlingObserver<VerifyCodePwdBean>(viewModel) {

    override fun onSuccess(result: VerifyCodePwdBean) {
        result as VerifyCodePwdBean
        Logs.logDebug("verifyCodePwd success $result")
        // A 200 reply without a token takes the error branch, and its message, if any, is shown as
        // a toast.
        if (result.code == 200 && !result.data?.verifiedToken.isNullOrEmpty()) {
            viewModel.pageState.setValue(PageState.Success)

            // If there is no top activity, the page state is still Success but no screen is
            // opened.
            var topActivity = AppManager.lazyInstance.value.getTopActivity2()
            if (topActivity != null) {
                val intent = Intent(topActivity, LoginSetPwdActivity::class.java)
                // The token is passed under "key_verified_token", which LoginSetPwdActivity reads
                // under the same key.
                intent.putExtra("key_verified_token", result.data?.verifiedToken)
                topActivity.startActivity(intent)
            }

        } else {
            viewModel.pageState.setValue(PageState.Error)
            val msg = result.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(reason: String) {
        Logs.logDebug("smsVerify fail $reason")
        viewModel.pageState.setValue(PageState.Error)
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
