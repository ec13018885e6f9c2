/*
 * Handles the reply to a model config change for the settings view model. A 200 code moves the
 * page to Finish and shows the localized save-success text. Any other code, or a failed request,
 * moves the page to Error and shows the server or failure message when it is not empty. A rejected
 * reply also logs the request parameters.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraDriverHelper
import java.util.LinkedHashMap
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class ModelConfigCallback(
    private val viewModel: ModelSettingsViewModel,
    private val params: LinkedHashMap<String, Any>,
) : ErrorHandlingObserver<ResponseBean>(viewModel) {

    override fun onSuccess(result: ResponseBean) {
        val bean = result as ResponseBean
        Logs.logDebug("changeModelConfig success $bean")
        if (bean.code == 200) {
            viewModel.pageState.value = PageState.Finish
            // Failures in loading the string or showing the toast are swallowed, so the Finish
            // state set above stays in place either way.
            try {
                val text = VellaraDriverHelper.application.resources.getString(StringRes.save_success)
                val toast = ToastMessage(6)
                toast.text = text
                toast.duration = 0
                ToastUtil.show(toast)
            } catch (e: Exception) {
                // no message when the text can't be loaded or shown
            }
        } else {
            viewModel.pageState.value = PageState.Error
            Logs.logValue(params)
            val message = bean.message
            if (!message.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.text = message
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    /**
     * Unlike onSuccess, this logs the message itself and does not log the request parameters.
     */
    override fun onFailed(message: String) {
        Logs.logDebug("changeModelConfig onFailed $message")
        viewModel.pageState.value = PageState.Error
        if (message.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = message
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
