/*
 * Handles the driver-review check for DriverStatusViewModel. When the reply has code 200 and
 * canReview is true, it emits canReview and opens an H5 review page built from AppConfig.baseUrl.
 * Otherwise the relevant message, taken from data.msg or the top-level message, is shown as a
 * toast.
 */
package com.vellara.driver.viewmodel

import android.net.Uri
import com.vellara.driver.bean.CheckDriverReviewBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraUtils
import config.AppConfig
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class CheckDriverReviewCallback(
    private val viewModel: DriverStatusViewModel
) : ErrorHandlingObserver<CheckDriverReviewBean>(viewModel) {
    override fun onFailed(errorMessage: String) {
        viewModel.pageState.setValue(PageState.Error)
        if (errorMessage.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                message = errorMessage
                duration = 0
            })
        }
    }

    override fun onSuccess(result: CheckDriverReviewBean) {
        Logs.logDebug("checkDriverReview success $result")
        // Success is set before the code is checked, so a non-200 reply also leaves the page in
        // Success.
        viewModel.pageState.setValue(PageState.Success)
        if (result.code == 200) {
            val reasonMsg = result.data
            if (reasonMsg?.canReview == true) {
                viewModel.canReview.tryEmit(true)
                val driverReviewUrl = reasonMsg.driverReviewUrl ?: ""
                // Uri.encode keeps characters such as ? and & of the review URL inside the single
                // driverReviewUrl parameter; baseUrl is joined without a separator, so it must end
                // with a slash.
                val reviewUrl =
                    "${AppConfig.baseUrl}driver-evaluation?driverReviewUrl=${Uri.encode(driverReviewUrl)}"
                VellaraUtils.openH5Url(reviewUrl)
            } else {
                val msg = result.data?.msg
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.show(ToastMessage(6).apply {
                        message = msg
                        duration = 0
                    })
                }
            }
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
