/*
 * Handles the server's reply to a cancel-order request for the order held by the view model. A
 * reply with code 200 marks the page as successful and resets the shared order counters in
 * DriverManager. It then shows a success toast, may switch on order mode, stops audio recording,
 * and closes every screen except the main one along with the given activity. Any other code, or a
 * failure reason passed to onFailed, marks the page as failed and shows the message as a toast if
 * it is not empty.
 */
package com.vellara.driver.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import locator.ServiceLocator
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.CancelPolicyType
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils

class CancelOrderCallback(private val viewModel: DriverOrderViewModel, private val activity: FragmentActivity) : ErrorHandlingObserver<DriverOrderBean>(viewModel) {

    override fun onSuccess(result: DriverOrderBean, ) {
        result as DriverOrderBean
        Logs.logDebug("cancelOrder success $result")
        VellaraUtils.logInfo("orderProcess", "K0", "driverOrderId：${viewModel.order?.driverOrderId}==>cancelOrder：$result")
        // Only code 200 counts as a cancelled order; any other code in a parsed reply takes the
        // error branch instead.
        if (result.code == 200) {
            viewModel.pageState.setValue(PageState.Success)
            // Both values are reset to zero with tryEmit, which does not suspend, so it can be
            // called from this plain callback.
            DriverManager.lastOnlineTime.tryEmit(0L)
            DriverManager.orderCount.tryEmit(0)
            // The success toast is skipped when the resource string is empty.
            VellaraDriverHelper.getApplication().getString(StringRes.success)?.let {
                if (it.isNotEmpty()) {
                    val toast = ToastMessage(6)
                    toast.message = it
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
            // riskControlStatus holds text, so the enum's type is turned into a string before the
            // two are compared; only an exact match sets order mode.
            if (result.data?.riskControlStatus == CancelPolicyType.EXCEEDANCE.type.toString()) {
                DriverManager.isOrderMode.value = true
            }
            // 停止录音
            ServiceLocator.get()
            // The shared timer is cancelled and cleared before the service is stopped. The try
            // block keeps an exception here from skipping the screen cleanup below.
            try {
                AudioRecordManager.countDownTimer?.cancel()
                AudioRecordManager.countDownTimer = null
                val intent = Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java)
                VellaraDriverHelper.getApplication().stopService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The stack is cleared except for the main screen, and then the activity passed in is
            // finished as well, so the user lands on the main screen.
            AppManager.lazyInstance.value.finishActivitiesExceptMain()
            activity.finish()
        } else {
            // No local order state is reset here; only the page state and the server's message
            // change.
            viewModel.pageState.setValue(PageState.Error)
            val msg = result?.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(reason: String) {
        viewModel.pageState.setValue(PageState.Error)
        VellaraUtils.logInfo("orderProcess", "K0", "driverOrderId：${viewModel.order?.driverOrderId}==>cancelOrder--onFailed：$reason")
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
