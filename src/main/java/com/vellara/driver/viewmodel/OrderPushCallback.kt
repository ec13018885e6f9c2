/*
 * Handles the result of pushing a driver order action and, for some push types, plays a matching
 * voice recording. On failure and after every success-path branch, it refreshes the order, clears
 * DriverManager.orderDispatched and sets permissionBlocked to true. Code 200 picks a recording by
 * pushType, 16017 emits a toast event, 3003 toasts and closes every activity except the main one,
 * 3015/3036/3037 only mark success, and any other code marks Error and toasts.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import app.player.ExoPlayerUtil
import com.vellara.driver.util.ToastUtil
import java.util.Locale

class OrderPushCallback(
    val viewModel: DriverOrderViewModel,
    val driverOrderId: Long,
    val pushType: String?,
) : ErrorHandlingObserver<DriverOrderBean>(viewModel) {

    override fun onFailed(errorMessage: String) {
        Logs.logDebug("orderPush fail $errorMessage")

        VellaraUtils.logInfo(
            "orderProcess",
            "K0",
            "driverOrderId：$driverOrderId==>orderPush--onFailed：$errorMessage"
        )
        // The page goes to Error and the order is refreshed before the toast, the same closing
        // steps used in onSuccess.
        viewModel.pageState.value = PageState.Error
        viewModel.refreshOrder()
        if (errorMessage.isNotEmpty()) {
            showToast(errorMessage)
        }
        DriverManager.orderDispatched = false
        viewModel.permissionBlocked.value = true
    }

    override fun onSuccess(result: DriverOrderBean) {
        Logs.logDebug("orderPush success")

        VellaraUtils.logInfo(
            "orderProcess",
            "K0",
            "driverOrderId：$driverOrderId==>orderPush:$result"
        )
        when (result.code) {
            200 -> {
                viewModel.pageState.value = PageState.Success
                var url = "https://recordings.example/recording/cn/"
                // A null or unlisted pushType plays nothing, but the page still goes to Success.
                when (pushType) {
                    "arrivedAtThePickup" -> {
                        url += "YouHaveArrivedAtThePickupLocationPleaseContactThePassenger-"
                        playRecording(url)

                    }
                    "speakEndOfTrip" -> {
                        url += "PleaseRemindThePassengerToTakeAllBelongingsAndWatchForTrafficWhenOpeningTheDoor-"
                        playRecording(url)
                    }
                    "passengerIsAdvisedToSitIn" -> {
                        // isBdt chooses between two recordings of the seat-belt reminder, and the
                        // other branch uses the V3 file name.
                        if (VellaraDriverHelper.isBdt()) {
                            url += "PassengerIsAdvisedToSitInTheBackAndFastenTheirSeatbeltThisTripWillBeRecorded-"
                            playRecording(url)
                        } else {
                            url += "PassengerIsAdvisedToSitInTheBackAndFastenTheirSeatbeltThisTripWillBeRecordedV3-"
                            playRecording(url)
                        }
                    }
                }
            }

            // This code is reported through DriverManager.toastEvents instead of a local toast,
            // with an empty message when it is null.
            16017 -> {
                viewModel.pageState.value = PageState.Error
                DriverManager.toastEvents.tryEmit(
                    Pair(
                        16017,
                        result.message ?: ""
                    )
                )
            }

            3003 -> {
                viewModel.pageState.value = PageState.Success
                val msg = result.message
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }

                AppManager.lazyInstance.value.finishActivitiesExceptMain()
            }

            // These codes end quietly as success, with no toast.
            3015, 3036, 3037 -> {
                viewModel.pageState.value = PageState.Success
            }

            else -> {
                viewModel.pageState.value = PageState.Error
                Logs.logValue(result)
                var msg = result.message
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }
            }
        }
        // Runs after whichever code branch was taken, so the order is refreshed and the dispatch
        // flags are reset for every response.
        viewModel.refreshOrder()
        DriverManager.orderDispatched = false
        viewModel.permissionBlocked.value = true
    }

    // Completes the recording URL with "zh" or "zh-TW" taken from the system locale and plays it
    private fun playRecording(prefix: String) {
        val builder = StringBuilder(prefix)
        val language = Locale.getDefault().toLanguageTag()
        Log.d("getSystemLanguage", "language：$language")
        var res = "zh"
        // Example: "zh-Hans-CN" and "zh-CN" give "zh", while "zh-TW" and also "en-US" give
        // "zh-TW", so a prefix of ".../cn/X-" becomes ".../cn/X-zh-TW.mp3" in those last two
        // cases.
        if (!language.contains("Hans") && language != "zh-CN") {
            res = "zh-TW"
        }
        Log.d("getSystemLanguage", "res：$res")
        builder.append(res)
        val urls = arrayOf(builder.append(".mp3").toString())
        // The exception leaves onSuccess before the refreshOrder, orderDispatched and
        // permissionBlocked steps at its end can run.
        if (!ExoPlayerUtil.isInitialized) {
            throw IllegalStateException("ExoPlayerUtil is not initialized")
        }
        // Only the play call is posted to the main thread, and the URL is fully built before that.
        ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
    }

    private fun showToast(text: String) {
        val toast = ToastMessage(6)
        toast.text = text
        toast.duration = 0
        ToastUtil.show(toast)
    }
}
