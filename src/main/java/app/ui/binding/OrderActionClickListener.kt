/*
 * Handles taps on an active order screen by action. Actions 0 and 1 dial a phone number only when
 * it is non-empty. Action 2 opens in-app chat, or shows a tip when the view model marks the
 * service as disabled; after opening chat it stops the audio recording timer and service. Other
 * actions dial the service phone. Each branch starts with a ClickDebounce check. Actions 0 to 2
 * read the lateinit viewModel, so it must be set before those are clicked.
 */
package app.ui.binding

import android.content.Intent
import android.view.View
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.viewmodel.DriverOrderViewModel

// action picks which click handler runs
class OrderActionClickListener(val action: Int) : View.OnClickListener {

    lateinit var viewModel: DriverOrderViewModel

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = this@OrderActionClickListener.viewModel
                if (ClickDebounce.isRapidClick()) return
                viewModel.passengerVirtualPhone.let {
                    // An empty virtual phone number ends the click silently, with no dialog or
                    // toast.
                    if (it.isNotEmpty()) CommonHelper.dialPhone(v.context, it)
                }
            }

            1 -> {
                val viewModel = this@OrderActionClickListener.viewModel
                if (ClickDebounce.isRapidClick()) return
                DriverManager.orderDetail.value?.let { if (it.isNotEmpty()) CommonHelper.dialPhone(v.context, it) }
            }
            2 -> {
                val viewModel = this@OrderActionClickListener.viewModel
                if (ClickDebounce.isRapidClick()) return
                // Only an explicit false blocks chat; a null value (not yet loaded) falls through
                // and chat opens.
                if (viewModel.isServiceEnabled.value == false) {
                    val supportImTip =
                        VellaraDriverHelper.application.getString(StringRes.support_im_tip)
                    if (!supportImTip.isNullOrEmpty()) {
                        // The toast is skipped when the tip string is empty, but the branch still
                        // returns without opening chat.
                        ToastUtil.show(
                            ToastMessage(6).apply {
                                text = supportImTip
                                duration = 0
                            }
                        )
                    }
                    return
                }


                // If order or its fields are null, empty strings are passed for both arguments.
                VellaraUtils.openInstantMessaging(
                    viewModel.order?.driverOrderId?.toString() ?: "",
                    viewModel.order?.passengerVirtualPhone ?: ""
                )

                //客服聊天界面，停止录音
                AudioRecordManager.getInstance()
                // Teardown failures are printed and swallowed, so the log line after this block
                // always runs. Nulling countDownTimer after cancelling leaves no stale timer for
                // later readers.
                try {
                    AudioRecordManager.countDownTimer?.cancel()
                    AudioRecordManager.countDownTimer = null
                    VellaraDriverHelper.application.stopService(
                        Intent(
                            VellaraDriverHelper.application,
                            AudioRecordService::class.java
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                VellaraUtils.logInfo("orderProcess", "K0", "进入IM页面返回时停止录音")
            }

            else -> {
                if (ClickDebounce.isRapidClick()) return
                // servicePhone.value!! throws NullPointerException if the service phone has not
                // been loaded yet.
                CommonHelper.dialPhone(v.context, DriverManager.servicePhone.value!!)
            }
        }
    }

}
