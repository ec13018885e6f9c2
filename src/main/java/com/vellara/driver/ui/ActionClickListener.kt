/*
 * Handles the clicks of several buttons on the order-complete screen, choosing the branch by the
 * type fixed at construction. Types 0, 1 and 2 first pass a shared rapid-click check and return
 * silently when it trips, while any other type opens the fee detail without that check. Each
 * branch works through the fragment: its view model, lifecycle scope, dialogs and host activity.
 */
package com.vellara.driver.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ClickDebounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.StringRes

/**
 * 订单完成页面的点击事件监听器
 *
 * 依据 type 区分处理不同按钮点击逻辑
 *
 * @param context 当前订单完成页面实例
 * @param type 点击按钮类型：
 *             - 0：收起键盘；服务中时根据最近在线时间提示或在主线程启动协程，否则关闭页面
 *             - 1：修改订单状态
 *             - 2：启动协程检查上报状态
 *             - 其它：按订单号打开费用明细
 */
class ActionClickListener(
        private val context: OrderCompleteFragment,
        private val type: Int
) : View.OnClickListener {

    /**
     * 点击事件回调
     */
    override fun onClick(v: View) {

        val fragment = context

        when (type) {
            0 -> {
                if (ClickDebounce.isRapidClick()) {
                    return  // 拦截重复点击
                }

                // The keyboard is hidden before any branching, so it closes even when the dialog
                // path returns early; a missing context or service just skips this.
                val inputMethodManager =
                    fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(
                    v.windowToken,
                    0
                )

                if (DriverManager.serviceStarted) {
                    val lastOnline = DriverManager.lastOnlineTime.value
                    // A last online time of zero or less shows a dialog and stops here, so no
                    // recording stop is launched.
                    if (lastOnline <= 0L) {
                        val errorMsg =
                            fragment.getString(StringRes.main_relay_order_canceled_other)
                        fragment.showDialog(errorMsg, true)
                        return
                    }

                    // Runs on the main dispatcher in the fragment's lifecycle scope, so the work
                    // is dropped if the fragment is destroyed; an empty menu id list is passed.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.stopRoadRecording(menuIds = arrayListOf())
                    }
                } else {
                    // When the service has not started, the host activity is finished first, then
                    // the app manager's finishActivitiesExceptMain is called.
                    fragment.activity?.finish()
                    VellaraUtils.getAppManager().finishActivitiesExceptMain()
                }
            }

            1 -> {
                if (ClickDebounce.isRapidClick()) {
                    return
                }

                val activity = fragment.activity
                // With no attached activity the click does nothing, since the status change needs
                // the activity.
                if (activity != null) {
                    fragment.viewModel.changeOrderStatus(
                        status = false,
                        activity = activity,
                        orderNo = null
                    )
                    return
                }
            }

            2 -> {
                if (ClickDebounce.isRapidClick()) {
                    return
                }
                fragment.lifecycleScope.launch {
                    fragment.checkStopReporting()
                }
                return
            }

            else -> { /* 其它类型：跳转费用明细页 */
                // Reads whatever order id the flow has already replayed instead of suspending; if
                // nothing was emitted yet, an empty string is passed on.
                val orderIdFlow = fragment.viewModel.orderIdFlow.replayCache
                val orderId = orderIdFlow.firstOrNull()

                VellaraUtils.openFeeDetail((orderId ?: "").toString())
            }
        }
    }
}
