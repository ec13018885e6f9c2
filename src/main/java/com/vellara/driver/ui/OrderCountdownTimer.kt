/*
 * Drives the grab-order progress bar from a countdown: each tick sets progress to the milliseconds
 * elapsed, and finishing sets it to the full duration and asks the activity to observe the order
 * state.
 */
package com.vellara.driver.ui

import android.os.CountDownTimer

/**
 * 抢单页订单进度计时器
 *
 * @param millisInFuture  总倒计时毫秒
 * @param observeActivity 外层 Activity
 */
class OrderCountdownTimer(
    private val millisInFuture: Long,
    private val observeActivity: GrabRealTimeOrderActivity
) : CountDownTimer(millisInFuture, 1L) {

    /**
     * 每个 tick 更新进度
     */
    override fun onTick(millisUntilFinished: Long) {
        val total = millisInFuture
        // For example, 10000 ms total with 7500 ms left gives progress 2500.
        val elapsed = total - millisUntilFinished
        observeActivity.binding.progressView.setProgress(elapsed.toDouble())
    }

    /**
     * 倒计时完成后将进度置满并通知页面
     */
    override fun onFinish() {

        observeActivity.binding.progressView.setProgress(millisInFuture.toDouble())
        observeActivity.observeOrderState()
    }
}
