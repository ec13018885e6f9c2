/*
 * Ends recording for OrderCompleteFragment, publishes a duration to its view model, and finally
 * starts clearRelayOrderId without waiting for it to finish.
 */
package com.vellara.driver.ui

import android.content.Intent
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.service.clearRelayOrderId
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 停止录音协程
 *
 * 停止录音计时与录音服务，读取录音时长并刷新，随后在全局作用域启动后续任务
 */
suspend fun stopRecordingCoroutine(fragment: OrderCompleteFragment) {
    // Failures here are printed and ignored, so the duration steps below still run.
    try {
        AudioRecordManager.countDownTimer?.cancel()
        AudioRecordManager.countDownTimer = null
        val helper = VellaraDriverHelper
        val intent = Intent(helper.application, AudioRecordService::class.java)
        helper.application.stopService(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // 新时长无效或未变化时沿用当前时长
    var duration = (DriverManager.locationIntervalMs.first() as Number).toLong()
    val current = (DriverManager.uploadIntervalMs.value as Number).toLong()
    if (duration <= 0L || duration == current) {
        duration = current
    }
    fragment.viewModel.durationState.tryEmit(duration)
    fragment.viewModel.updateDuration(duration, true)

    ScopeHolder.getScope().launch { clearRelayOrderId() }
}
