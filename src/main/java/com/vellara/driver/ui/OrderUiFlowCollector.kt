/*
 * Collects flows for the navigation fragment, with kind deciding what an emitted value means.
 * Depending on kind, the value is an unread message count shown on both side badges, the remaining
 * wait time shown as text and progress, or an event that restarts audio recording after the IM
 * page closes. Values arrive as Any and are cast in each branch.
 */
package com.vellara.driver.ui

import com.vellara.driver.bean.EventData
import com.vellara.driver.util.VellaraUtils
import kotlinx.coroutines.flow.FlowCollector

class OrderUiFlowCollector(
    private val fragment: NaviFragment,
    private val kind: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val unreadCount = (value as Number).toInt()
                fragment.binding.apply {
                    fragment.updateBadge(unreadCount, leftItemBinding.tvUnreadMsgCount)
                    fragment.updateBadge(unreadCount, rightItemBinding.tvUnreadMsgCount)
                }
            }
            1 -> {
                val countdownMillis = (value as Number).toLong()
                with(fragment.binding) {
                    // The max is set again on every tick from waitCountdownMillis, and progress is
                    // the time elapsed: the total minus the time left.
                    progressView.setMaxProgress(fragment.viewModel.waitCountdownMillis.toDouble())
                    try {
                        // With 125000 ms left, minutes is 2 and seconds is 5, shown as "02:05";
                        // minutes wrap at 60, so an hour or more shows only the remainder.
                        val minutes = (countdownMillis / 60000L) % 60L
                        val seconds = (countdownMillis / 1000L) % 60L
                        val progressText = String.format("%02d:%02d", minutes, seconds)
                        fragment.updateProgress(
                            progressText,
                            (fragment.viewModel.waitCountdownMillis - countdownMillis).toDouble()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val eventData = value as EventData
                // Only the destroy_im_page event restarts recording, but every event is logged.
                if (eventData.event == "destroy_im_page") {
                    fragment.viewModel.startRecordAudio()
                }
                VellaraUtils.logInfo("orderProcess", fragment.logTag, "进入IM页面返回时重启录音：$eventData")
            }
        }
    }
}
