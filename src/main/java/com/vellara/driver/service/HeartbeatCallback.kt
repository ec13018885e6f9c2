/*
 * Handles the reply to a heartbeat that sent the records in sentRecords. Only a reply with code
 * 200 acts: it drops those records from DriverManager.eventQueue, copies the heartbeat's fields
 * into DriverManager flows (false, 0 or null defaults when data is null), passes the order id,
 * status and destination-change count to LocationRecordManager.judgeOrderState, and starts
 * relayOrderReceived in a coroutine. A failed request or any other code is only logged, so the
 * records stay queued.
 */
package com.vellara.driver.service

import com.vellara.driver.bean.HeartbeatV2Bean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.launch
import app.logging.Logs
import app.network.ErrorHandlingObserver

/**
 * 心跳回调
 */
class HeartbeatCallback(
    val sentRecords: List<Any>,
    val manager: LocationRecordManager
) :
    ErrorHandlingObserver<HeartbeatV2Bean>(null) {

    override fun onSuccess(heartbeat: HeartbeatV2Bean) {
        Logs.withTag("LocationRecordManagerInter").log(3, "heartbeatLog onSuccess $heartbeat")
        if (heartbeat.code == 200) {
            // Removal matches by equals against a set of the sent records, so anything queued
            // after the send is kept.
            DriverManager.eventQueue.removeAll(sentRecords.toSet())
            DriverManager.isLocationEnabled.value = heartbeat.data?.workStatus ?: false
            DriverManager.orderStatus.tryEmit(heartbeat.data?.unreadMsgCount ?: 0)
            DriverManager.isLocationServiceOn.tryEmit(heartbeat.data?.newOrderFlag ?: false)
            DriverManager.isBackgroundRunning.tryEmit(heartbeat.data?.newOrderNotifyFlag ?: false)
            DriverManager.pendingRecord.tryEmit(heartbeat.data?.transferOrderNotifyFlag)
            DriverManager.selectedOrder.tryEmit(heartbeat.data?.transferOrderNotifyMsg)
            DriverManager.lastOrderResult.tryEmit(heartbeat.data?.imRecords)
            try {
                // 更新订单状态
                val orderId = heartbeat.data?.orderId ?: 0L
                // judgeOrderState runs before isNoOrders is cleared below, so it sees the flag as
                // it was before this heartbeat; if anything in this block throws first, the flag
                // is left unchanged.
                LocationRecordManager.judgeOrderState(
                    manager,
                    orderId,
                    heartbeat.data?.status ?: "",
                    heartbeat.data?.destinationChangeCount ?: 0,
                    manager.isNoOrders
                )
                DriverManager.lastError.tryEmit(heartbeat.data?.status ?: "")
                DriverManager.lastOnlineTime.tryEmit(orderId)
                DriverManager.orderCount.tryEmit(heartbeat.data?.destinationChangeCount ?: 0)
                val relayOrderId = heartbeat.data?.relayOrderId ?: 0L
                val relayPassengerPhone = heartbeat.data?.relayPassengerPhone
                // launch returns at once, so exceptions inside relayOrderReceived are not caught
                // by this try; with null data the id 0 is still passed on and stored.
                ScopeHolder.getScope().launch { relayOrderReceived(relayOrderId, relayPassengerPhone) }
                manager.isNoOrders = false
            } catch (e: Exception) {
                e.printStackTrace()
                Logs.withTag("LocationRecordManagerInter").log(3, "heartbeatLog Exception " + e.message)
            }
        }
    }

    override fun onFailed(errorMsg: String) {
        Logs.withTag("LocationRecordManagerInter").log(3, "heartbeatLog onFailed $errorMsg")
    }
}
