/*
 * Opens the native order page for an order chosen in the web page. exec parses the JSON argument
 * into PageRequest and, on the main thread, starts getOrderDetail for a non-zero driverOrderId.
 * getOrderDetail fetches the order through BusinessModel while a loading dialog shows. Depending
 * on the response code and order state, it then navigates, shows a toast or closes activities. The
 * Rx subscription is kept in detailDisposable so onDestroy can dispose a pending request.
 */
package com.vellara.driver.util.webview.plugin

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.google.gson.Gson
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import com.vellara.driver.util.ToastMessage
import io.reactivex.rxjava3.disposables.Disposable
import com.vellara.driver.util.ToastUtil

/**
 * 跳转到订单详情页
 */
class OpenOderPagePlugin(var activity: FragmentActivity?, webView: WebViewHolder) :
    JsMethod(webView) {
    companion object {
        val TAG = OpenOderPagePlugin::class.java.simpleName
    }

    /**
     * Set in onSubscribe; holds the latest order-detail request so onDestroy can cancel it.
     */
    private var detailDisposable: Disposable? = null

    init {
        super.setMethod("openOrderPage")
    }

    override fun exec(
        action: String?,
        callbackContext: JsCallback,
    ): Boolean {
        try {
            Log.d(TAG, "para $action")
            // A null or empty action makes Gson return null, so reading driverOrderId throws and
            // the catch answers fail; a JSON object without driverOrderId leaves it at 0.
            val request = Gson().fromJson(
                action, PageRequest::class.java
            )

            Log.d(
                TAG,
                request.driverOrderId.toString()
            )

            ScopeHolder.runOnMainThread {
                // 0 counts as missing, e.g. {} or {"driverOrderId":0}; that case is still answered
                // through succeed, with the error text as its value.
                if (request.driverOrderId != 0L) {
                    getOrderDetail(
                        request.driverOrderId
                    )
                    // Success means only that the request was started, not that the detail
                    // arrived, so later errors never reach the page.
                    callbackContext.succeed(
                        "success"
                    )
                } else {
                    callbackContext.succeed(
                        "param error need driverOrderId"
                    )
                }
            }

        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        return true
    }

    private fun getOrderDetail(orderId: Long) {
        val params: MutableMap<String, String> = mutableMapOf(
            "driverOrderId" to orderId.toString()
        )

        (activity as BaseActivity).showLoadingDialog()
        // The casts need activity to be a BaseDriverActivity; the loading dialog shown before this
        // call is dismissed in onSuccess and onFailed.
        BusinessModel.getInstance().getOrderDetail(
            params, object :
                ErrorHandlingObserver<DriverOrderBean>(null) {
                override fun onSuccess(orderDetailBean: DriverOrderBean) {
                    Logs.logDebug("getOrderDetail success $orderDetailBean")
                    (activity as BaseActivity).dismissLoadingDialog()
                    // The body's code decides the outcome: 200 with data navigates, 200 without
                    // data shows the JSON-exception string, 3003 shows the message and closes
                    // every activity except the main one, and any other code logs the bean and
                    // shows its message.
                    if (orderDetailBean.code == 200) {
                        if (orderDetailBean.data != null) {

                            activity?.let { activity ->
                                val state = OrderState.create(
                                    orderDetailBean.data!!.orderStatus
                                )

                                // The state is computed from orderStatus before launching; the
                                // coroutine runs in the activity's lifecycle scope, where
                                // startRecordWithPermission is called.
                                ScopeHolder.launchInScope(activity.lifecycleScope) {

                                    when (state) {

                                        // For these in-progress states navigation happens only if
                                        // recording starts with permission; otherwise the user
                                        // stays on the web page with no message.
                                        OrderState.CONFIRM,
                                        OrderState.SET_OUT,
                                        OrderState.ARRIVE,
                                        OrderState.DRIVING,
                                        OrderState.DELIVERED -> {

                                            // 开启record 成功后，再执行跳转操作
                                            if (ServiceController.startRecordWithPermission(activity)) {
                                                CommonHelper.navigateToOrder(
                                                    activity,
                                                    orderDetailBean.data!!,
                                                    pageSource = "H5", orderType = 0
                                                )
                                            }
                                        }

                                        else -> {
                                            // Every state outside the five above navigates without
                                            // starting recording.
                                            CommonHelper.navigateToOrder(
                                                activity,
                                                orderDetailBean.data!!,
                                                pageSource = "H5", orderType = 0
                                            )
                                        }
                                    }
                                }
                            }

                        } else {
                            val error = StringRes.json_exception
                            // Any failure while loading the string or showing the toast is
                            // swallowed, so this branch never throws out of onSuccess.
                            try {
                                val message = VellaraDriverHelper.application!!.resources.getString(error)
                                val toast = ToastMessage(message)
                                ToastUtil.show(toast)
                            } catch (e: Exception) {
                            }
                        }
                    } else if (orderDetailBean.code == 3003) {
                        val message = orderDetailBean.message
                        if (!message.isNullOrEmpty()) {
                            //提示弹窗
                            val toast =
                                ToastMessage(message)
                            ToastUtil.show(toast)
                        }

                        //关闭页面
                        VellaraUtils.getAppManager().finishActivitiesExceptMain()
                    } else {
                        Logs.logValue(orderDetailBean)
                        val message = orderDetailBean.message
                        if (!message.isNullOrEmpty()) {
                            val toast =
                                ToastMessage(message)
                            ToastUtil.show(toast)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    detailDisposable = d
                }

                override fun onFailed(msg: String) {
                    (activity as BaseActivity).dismissLoadingDialog()
                    // An empty failure message shows no toast; the dialog is dismissed either way.
                    if (!TextUtils.isEmpty(msg)) {
                        val toast = ToastMessage(msg)
                        ToastUtil.show(toast)
                    }
                }
            }
        )
    }

    data class PageRequest(
        val driverOrderId: Long
    )

    fun onDestroy() {
        /**
         * Disposing first stops a pending request from calling back after activity is set to null
         * below.
         */
        detailDisposable?.dispose()
        detailDisposable = null
        this.activity = null
        this.setWebView(null)
    }
}
