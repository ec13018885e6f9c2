/*
 * Receives the activity-list response for DriverStatusViewModel. A code of 200 copies the display
 * list, total amount, statistics and interval into the view model. Any other code, or a failed
 * request, shows its message as a toast when that message is non-empty.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.ActivityResponseBean
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class ActivityListCallback(
    private val viewModel: DriverStatusViewModel
) : ErrorHandlingObserver<ActivityResponseBean>(viewModel) {
    override fun onFailed(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                message = errorMessage
                duration = 0
            })
        }
        // loadFailed is emitted even when no toast is shown; a non-200 reply does not emit it.
        viewModel.loadFailed.tryEmit(true)
    }

    override fun onSuccess(result: ActivityResponseBean) {
        Logs.logDebug("getActivityList success $result")
        if (result.code == 200) {
            // Missing display data falls back to an empty list, empty strings and 0L, so observers
            // never receive null.
            viewModel.activityList.setValue(result.data.display?.displayList ?: emptyList())
            viewModel.totalAmount.setValue(result.data.display?.totalAmount ?: "")
            viewModel.statistics.setValue(result.data.display?.statistics ?: "")
            viewModel.activityInterval.tryEmit(result.data.interval ?: 0L)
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
