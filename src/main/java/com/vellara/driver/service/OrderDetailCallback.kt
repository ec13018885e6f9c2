/*
 * Handles the reply to an order-detail request and turns it into DriverManager state, sounds and
 * page changes. A code-200 reply with data first publishes the order's id, status and
 * destination-change count, or 0 and empty values when the state is not ongoing, then takes one of
 * three paths: a cancelled order stops AudioRecordService or clears the stored relay id, a
 * destination changed while driving plays a notice, and anything else may open the process page.
 * Missing data and failed requests fall back to the previous id, and code 3003 closes pages.
 */
package com.vellara.driver.service

import android.content.Intent
import android.util.Log
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import java.util.Locale
import kotlinx.coroutines.launch
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.player.ExoPlayerUtil
import com.iflytek.tts.TtsManager
import com.vellara.driver.R
import com.vellara.driver.util.ToastUtil
import java.text.SimpleDateFormat
import com.vellara.driver.util.ToastMessage

/**
 * 订单详情回调
 */
class OrderDetailCallback(
    val orderId: Long,
    val lastOrderId: Long,
    val isRestored: Boolean,
    val lastDestinationChangeCount: Int,
    val manager: LocationRecordManager
) :
    ErrorHandlingObserver<DriverOrderBean>(null) {

    override fun onSuccess(result: DriverOrderBean) {
        Logs.withTag("LocationRecordManagerInter").log(3, "getOrderDetail success " + result)
        if (result.code == 200) {
            // With code 200 but null data this does what onFailed does and returns: if orderId and
            // lastOrderId are both positive and differ, pages close and 0 is published, else
            // orderId is republished with an empty status.
            val currentOrderDetail: DriverOrderBean.Data = result.data ?: run {
                if (orderId > 0 && lastOrderId > 0 && orderId != lastOrderId) {
                    clearPageAndMobileState()
                    return
                }
                DriverManager.lastOnlineTime.tryEmit(orderId)
                DriverManager.lastError.tryEmit("")
                return
            }
            val newOrderStatus = OrderState.Companion.create(currentOrderDetail.orderStatus)
            val currentDestinationChangeCount: Int =
                currentOrderDetail.modifyDestinationModel?.destinationChangeCount ?: 0
            val isCanceled: Boolean = isOrderCanceled(currentOrderDetail.orderStatus)
            // 更新订单状态
            when {
                // The id and status are published only for ongoing states; any other state,
                // cancelled ones included, resets them to 0 and empty.
                isOrderOngoing(newOrderStatus) -> {
                    // 更新在线订单信息
                    DriverManager.lastOnlineTime.tryEmit(currentOrderDetail.driverOrderId)
                    DriverManager.lastError.tryEmit(currentOrderDetail.orderStatus)
                    DriverManager.orderCount.tryEmit(currentDestinationChangeCount)
                }
                else -> {
                    DriverManager.lastOnlineTime.tryEmit(0)
                    DriverManager.lastError.tryEmit("")
                    DriverManager.orderCount.tryEmit(0)
                }
            }
            // When serviceStarted is true the status goes to pendingOrders and the stored relay id
            // is deleted in the background; otherwise it goes to driverOrderList and the audio
            // timer and service are stopped.
            if (isCanceled) {
                if (DriverManager.serviceStarted) {
                    DriverManager.pendingOrders.tryEmit(currentOrderDetail.orderStatus)
                    ScopeHolder.getScope().launch { clearRelayOrderId() }
                } else {
                    DriverManager.driverOrderList.tryEmit(currentOrderDetail.orderStatus)
                    AudioRecordManager.getInstance()
                    // Any exception while cancelling the timer or stopping AudioRecordService is
                    // printed and swallowed, so the log line below still runs.
                    try {
                        AudioRecordManager.countDownTimer?.cancel()
                        AudioRecordManager.countDownTimer = null
                        val intent = Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java)
                        VellaraDriverHelper.getApplication().stopService(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                VellaraUtils.logInfo(
                    "heartbeatLog",
                    "LocationRecordManagerInter",
                    "orderId:" + DriverManager.lastOnlineTime.value + " isCancel：" + isCanceled + "==>orderDetail：" + result.data
                )
            } else if (!isRestored && currentDestinationChangeCount > 0 && lastDestinationChangeCount != currentDestinationChangeCount && newOrderStatus == OrderState.DRIVING) {
                val orderDetail = currentOrderDetail
                val destinationChangeCount = orderDetail.modifyDestinationModel?.destinationChangeCount ?: 0
                if (destinationChangeCount > 0) {
                    val builder = StringBuilder("https://audio.example/recording/cn/ThePassengerHasModifiedTheEndPoint-")
                    val language = Locale.getDefault().toLanguageTag()
                    Log.d("getSystemLanguage", "language：$language")
                    // Any tag containing "Hans", or exactly "zh-CN", picks "zh"; every other tag,
                    // such as "en-US" or "zh-Hant-TW", picks "zh-TW".
                    val res = if (!language.contains("Hans") && language != "zh-CN") {
                        "zh-TW"
                    } else {
                        "zh"
                    }
                    Log.d("getSystemLanguage", "res：$res")
                    builder.append(res)
                    val urls = arrayOf(builder.append(".mp3").toString())
                    // The throw leaves onSuccess, so neither the clip nor startProcessPage runs
                    // when the player is not ready.
                    if (!ExoPlayerUtil.isInitialized) {
                        throw IllegalStateException("ExoPlayerUtil is not initialized")
                    }
                    ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
                    // This path passes 1 to startProcessPage; the new-order path passes 0.
                    LocationRecordManager.startProcessPage(orderDetail, 1)
                }
                VellaraUtils.logInfo(
                    "heartbeatLog",
                    "LocationRecordManagerInter", "orderId:" + DriverManager.lastOnlineTime.value + " destinationChangeCount：修改了目的地==>orderDetail：" + result.data
                )
            } else {
                // 新订单处理
                VellaraUtils.logInfo(
                    "heartbeatLog",
                    "LocationRecordManagerInter", "orderId:" + DriverManager.lastOnlineTime.value + " initOrdinaryOrder：新订单==>orderDetail：" + result.data
                )
                // This branch runs for every non-cancelled reply that misses the
                // destination-change test, ongoing orders with an unchanged count included, but
                // acts only on realtime orders of the ORDINARY_VEHICL or TAXI business type.
                val orderDetail = currentOrderDetail
                val timeType = orderDetail.timeType
                val businessType = orderDetail.businessType
                val orderState = OrderState.Companion.create(orderDetail.orderStatus)
                if (timeType == OrderTimeType.REALTIME.type && (businessType == BusinessType.ORDINARY_VEHICL.type || businessType == BusinessType.TAXI.type)) {
                    // This reads back the id set in the when block above, so for states outside
                    // isOrderOngoing it is 0 and nothing is started.
                    val currentOrderId = DriverManager.lastOnlineTime.value
                    if (currentOrderId > 0L) {
                        ServiceController.updateDriverState(DriverManager.isLocationEnabled.value, currentOrderId, false)
                        val diffTime = getTimeDiff(orderDetail.dispatchedTime ?: "")
                        // Three location intervals in whole seconds: the 10000 ms default gives
                        // 10000 / 1000 * 3 = 30, and integer division makes 2500 ms give 2 * 3 =
                        // 6.
                        val offTime = (DriverManager.locationIntervalMs.value ?: 10000L) / 1000 * 3
                        Logs.withTag("LocationRecordManagerInter").log(
                            3,
                            "initOrdinaryOrder:orderId:" + currentOrderId + " orderStatus:" + orderState + " diffTime:" + diffTime + "offTime:" + offTime + " 时间满足：" + (diffTime < offTime)
                        )
                        // Speech needs SET_OUT and a dispatch less than offTime seconds ago; the
                        // page opens either way.
                        if (orderState == OrderState.SET_OUT && diffTime < offTime) {
                            TtsManager.instance.startSpeaking(VellaraDriverHelper.getApplication().getString(R.string.received_order))
                        }
                        LocationRecordManager.startProcessPage(orderDetail, 0)
                    }
                }
            }
        } else if (result.code == 3003) {
            val message = result.message
            if (!message.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = message
                toast.duration = 0
                ToastUtil.show(toast)
            }
            VellaraUtils.getAppManager().finishActivitiesExceptMain()
        }
    }

    override fun onFailed(message: String) {
        if (orderId > 0 && lastOrderId > 0 && orderId != lastOrderId) {
            clearPageAndMobileState()
        } else {
            DriverManager.lastOnlineTime.tryEmit(orderId)
            DriverManager.lastError.tryEmit("")
        }
    }

    /**
     * The top-activity check guards only the page closing; the id and status are reset to 0 and
     * empty on every call.
     */
    private fun clearPageAndMobileState() {
        if (VellaraUtils.getAppManager().getTopActivity2() != null) {
            VellaraUtils.getAppManager().finishActivitiesExceptMain()
        }
        DriverManager.lastOnlineTime.tryEmit(0L)
        DriverManager.lastError.tryEmit("")
    }
}

/** An order that is taken and not yet finished: confirmed, set out, arrived, driving or delivered. */
private fun isOrderOngoing(state: OrderState): Boolean =
    state == OrderState.CONFIRM || state == OrderState.SET_OUT || state == OrderState.ARRIVE ||
        state == OrderState.DRIVING || state == OrderState.DELIVERED

/** Cancelled by the driver, the customer or customer service. */
private fun isOrderCanceled(orderStatus: String?): Boolean {
    val state = OrderState.create(orderStatus)
    return state == OrderState.CANCEL_BY_DRIVER || state == OrderState.CANCEL_BY_USER || state == OrderState.CANCEL_BY_CS
}

/** Seconds from the dispatch time ("yyyy-MM-dd HH:mm:ss") to now; an unreadable time counts as long ago. */
private fun getTimeDiff(dispatchedTime: String): Long =
    try {
        (System.currentTimeMillis() - SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dispatchedTime)!!.time) / 1000
    } catch (e: Exception) {
        // Long.MAX_VALUE is never below offTime, so an unreadable time never triggers speech,
        // while a dispatch time in the future gives a negative diff that does.
        Long.MAX_VALUE
    }
