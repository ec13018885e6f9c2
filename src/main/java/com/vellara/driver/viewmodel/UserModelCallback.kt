/*
 * Publishes a user-model config response to DriverManager. When showPageState is true, it also
 * drives the view model's page state and opens the mode settings screen on the current top
 * activity. With the flag false, only error toasts reach the user. onFailed emits loadFailed
 * whatever the flag.
 */
package com.vellara.driver.viewmodel

import android.content.Intent
import com.vellara.driver.bean.UserModelBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.ModeSettingActivity
import com.vellara.driver.util.AppManager
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

/**
 * Callback handler for user model config API.
 * Emits mode config to DriverManager.
 */
class UserModelCallback(
    private val viewModel: DriverStatusViewModel,
    private val showPageState: Boolean
) : ErrorHandlingObserver<UserModelBean>(viewModel) {

    override fun onSuccess(t: UserModelBean) {
        Logs.logDebug("getUserModel success $t")
        if (t.code == 200) {
            if (showPageState) {
                viewModel.pageState.value = PageState.Success
            }
            // The config and both reservation times are emitted on every 200, whether or not
            // showPageState is set.
            DriverManager.userModelConfig.tryEmit(t.data)
            DriverManager.serviceStartTime.tryEmit(t.data?.reservationOrderStartTime ?: "")
            DriverManager.serviceEndTime.tryEmit(t.data?.reservationOrderEndTime ?: "")

            // Open the mode settings page
            if (showPageState) {
                // Nothing opens when there is no top activity.
                AppManager.lazyInstance.value.getTopActivity2()?.let { activity ->
                    activity.startActivity(Intent(activity, ModeSettingActivity::class.java))
                }
            }
        } else {
            if (showPageState) {
                viewModel.pageState.value = PageState.Error
            }
            // Code 7013 is never toasted. It goes to toastEvents with its message only under
            // showPageState, so without the flag it produces no visible output.
            if (t.code == 7013) {
                // Only reported when the page state is shown
                if (showPageState) {
                    DriverManager.toastEvents.tryEmit(Pair(t.code, t.message ?: ""))
                }
            } else {
                val msg = t.message
                if (!msg.isNullOrEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = msg
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
        }
    }

    override fun onFailed(msg: String) {
        if (showPageState) {
            viewModel.pageState.value = PageState.Error
        }
        if (msg.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = msg
            toast.duration = 0
            ToastUtil.show(toast)
        }
        viewModel.loadFailed.tryEmit(true)
    }
}
