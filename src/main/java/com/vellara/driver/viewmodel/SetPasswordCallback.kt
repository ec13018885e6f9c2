/*
 * Handles the reply to the change-password request started by AccountViewModel. On code 200 the
 * page shows Success and DriverManager is reset. Every activity except the main one is then
 * finished, and a success toast is shown. Any other code, or a transport failure, sets Error and
 * toasts the message from the response or the failure when it is not empty.
 */
package com.vellara.driver.viewmodel

import android.widget.Toast
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper

class SetPasswordCallback(
    val viewModel: AccountViewModel
) : ErrorHandlingObserver<ResponseBean>(viewModel) {

    override fun onSuccess(baseResponse: ResponseBean) {
        val response = baseResponse as ResponseBean
        Logs.logDebug("handleLoginWithPwd success$response")
        val code = response.code
        val pageState = viewModel.pageState
        if (code == 200) {
            pageState.value = PageState.Success
            if (response.code == 200) {
                pageState.value = PageState.Success
                // The reset comes before the screens close, so the main activity that remains sees
                // the reset DriverManager state.
                DriverManager.reset()

                AppManager.lazyInstance.value.finishActivitiesExceptMain()

                val successStringRes = StringRes.set_pwd_success
                // If getting the application or the string throws, the toast is skipped silently,
                // and the state set above is unaffected.
                try {
                    val application = VellaraDriverHelper.getApplication()
                    val successString = application.resources.getString(successStringRes)
                    ToastUtil.show(ToastMessage(6).apply {
                        text = successString
                        duration = Toast.LENGTH_SHORT
                    })
                } catch (e: Exception) {
                }
            } else {
                pageState.value = PageState.Error
                response.message?.takeIf { it.isNotEmpty() }?.let {
                    ToastUtil.show(ToastMessage(6).apply {
                        text = it
                        duration = Toast.LENGTH_SHORT
                    })
                }
            }
        } else {
            // Error is set even when there is no message to show.
            pageState.value = PageState.Error
            response.message?.takeIf { it.isNotEmpty() }?.let {
                ToastUtil.show(ToastMessage(6).apply {
                    text = it
                    duration = Toast.LENGTH_SHORT
                })
            }
        }
    }

    /**
     * Transport failures set Error, and an empty failure text produces no toast.
     */
    override fun onFailed(exception: String) {
        Logs.logDebug("handleVerifyCode fail $exception")
        val pageState = viewModel.pageState
        pageState.value = PageState.Error
        if (exception.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = exception
                duration = Toast.LENGTH_SHORT
            })
        }
    }
}
