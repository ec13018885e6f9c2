/*
 * Acts as a one-argument callback for the order-complete screen, reading its argument according to
 * the state fixed at construction. State 0 takes a PageState and shows the host activity's loading
 * dialog for Loading, hiding it for any other state. Any other state takes a Boolean that stops or
 * starts a polling timer stored on the fragment.
 */
package com.vellara.driver.ui

import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.enums.PageState
import kotlin.concurrent.timerTask
import java.util.Timer

class PageStateHandler(
    private val context: OrderCompleteFragment,
    private val dialogState: Int
) : (Any?) -> Unit {

    override operator fun invoke(param: Any?) {

        return when (dialogState) {

            0 -> {
                // 页面加载状态
                val state = param as PageState
                // The host activity is cast to BaseDriverActivity, so another activity type
                // throws; with no activity nothing happens.
                context.activity?.let { act ->
                    val base = act as BaseDriverActivity
                    if (state == PageState.Loading) {
                        base.showLoadingDialog()
                    } else {
                        base.dismissLoadingDialog()
                    }
                }
                Unit
            }

            else -> {
                // 控制定时器启停
                if (param as Boolean) {
                    // 停止定时任务
                    context.dialogShown = false
                    // true stops polling and clears both the timer and the dialogShown flag, so a
                    // later false can start it again.
                    context.timer?.cancel()
                    context.timer = null
                } else {
                    // 启动定时任务：每 5 秒执行一次
                    if (!context.dialogShown) {
                        try {
                            context.timer?.cancel()
                            context.timer = Timer()
                            context.dialogShown = true

                            context.timer?.schedule(
                                timerTask { context.viewModel.loadOrderInfo() },
                                0,
                                5000 // 每 5 秒执行
                            )
                        } catch (e: Exception) {
                            context.dialogShown = false
                            e.printStackTrace()
                        }
                    }
                }
                Unit
            }
        }
    }
}
