/*
 * Applies the result of a location-status change for DriverStatusViewModel. loaded is the new
 * location-enabled value, and it is written to DriverManager only after the server accepts it.
 * persist decides whether that value is also stored in UserSettings. Every outcome sets pageState
 * to Success or Error, and a rejection either raises a toast or goes to DriverManager.toastEvents,
 * depending on its code.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraUtils
import app.logging.Logs
import app.network.ErrorHandlingObserver
import settings.UserSettings
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class ChangeStatusCallback2(
    private val viewModel: DriverStatusViewModel,
    private val loaded: Boolean,
    private val persist: Boolean
) : ErrorHandlingObserver<ResponseBean>(viewModel) {
    override fun onFailed(errorMessage: String) {
        viewModel.pageState.setValue(PageState.Error)
        if (errorMessage.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                message = errorMessage
                duration = 0
            })
        }
        VellaraUtils.logInfo(
            "mainView", "MainViewModel",
            "changeStatus--onFailed：$errorMessage"
        )
    }

    override fun onSuccess(result: ResponseBean) {
        VellaraUtils.logInfo(
            "mainView", "MainViewModel",
            "changeStatus：$result"
        )
        Logs.logDebug("changeStatus：$result")
        // 12001 takes the success path like 200, so the status change is applied before its
        // message is forwarded below.
        if (result.code == 200 || result.code == 12001) {
            viewModel.pageState.setValue(PageState.Success)
            DriverManager.isLocationEnabled.value = loaded
            viewModel.statusChanged.tryEmit(true)
            // With persist false, only the in-memory DriverManager value changes.
            if (persist) {
                UserSettings.saveLocationEnabled(loaded)
            }
            // 12001 still counts as success but its message is forwarded to the UI
            if (result.code == 12001) {
                DriverManager.toastEvents.tryEmit(
                    Pair(12001, result.message ?: "")
                )
            }
        } else {
            viewModel.pageState.setValue(PageState.Error)
            // 7011 and 12000 are sent as a code-message pair, with a null message becoming empty,
            // instead of being toasted here; every other code gets a plain toast if it has a
            // message.
            if (result.code == 7011 || result.code == 12000) {
                DriverManager.toastEvents.tryEmit(
                    Pair(result.code, result.message ?: "")
                )
            } else {
                val msg = result.message
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.show(ToastMessage(6).apply {
                        message = msg
                        duration = 0
                    })
                }
            }
        }
    }
}
