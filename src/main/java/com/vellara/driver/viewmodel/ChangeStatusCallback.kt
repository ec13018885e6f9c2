/*
 * Applies the server's reply to a request that switches the driver's location flag to the status
 * given in the constructor. Codes 200 and 12001 count as accepted. The flag is then updated in
 * DriverManager and saved in UserSettings, and the screens are closed down to the main one. Codes
 * 7011 and 12000 forward their message to toastEvents and close the screens without changing the
 * flag. Other codes and failures only show a toast.
 */
package com.vellara.driver.viewmodel

import androidx.fragment.app.FragmentActivity
import app.logging.Logs
import app.network.ErrorHandlingObserver
import settings.UserSettings
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager

class ChangeStatusCallback(private val viewModel: DriverOrderViewModel, private val status: Boolean, private val activity: FragmentActivity) : ErrorHandlingObserver<ResponseBean>(viewModel) {

    override fun onSuccess(result: ResponseBean, ) {
        result as ResponseBean
        // Success is set before the code is checked, so on a rejected code observers see Success
        // followed by Error.
        viewModel.pageState.setValue(PageState.Success)
        Logs.logDebug("changeStatus：$result")

        // For 12001 the status is still stored locally, and its message is also handed on through
        // toastEvents for display elsewhere.
        if (result.code == 200 || result.code == 12001) {
            //更新本地的状态
            DriverManager.isLocationEnabled.value = status
            // The in-memory flag and the saved setting are both written, so they stay equal after
            // an accepted change.
            UserSettings.saveLocationEnabled(status)
            if (result.code == 12001) {
                DriverManager.toastEvents.tryEmit(Pair(12001, result.message ?: ""))
            }

            AppManager.lazyInstance.value.finishActivitiesExceptMain()
            activity.finish()
        } else {
            viewModel.pageState.setValue(PageState.Error)

            // These two codes leave the stored status unchanged. Their message goes through
            // toastEvents instead of a toast here, because this screen is about to close.
            if (result.code == 7011 || result.code == 12000) {
                DriverManager.toastEvents.tryEmit(Pair(result.code, result.message ?: ""))
                AppManager.lazyInstance.value.finishActivitiesExceptMain()
                activity.finish()
            } else {
                val msg = result.message
                if (!msg.isNullOrEmpty()) {
                    val toast = ToastMessage(6)
                    toast.message = msg
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
        }
    }

    override fun onFailed(reason: String) {
        viewModel.pageState.setValue(PageState.Error)
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
