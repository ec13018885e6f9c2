/*
 * Lets page script open the grab-order detail screen for one order. exec parses a userOrderId from
 * the JSON param and, on the main thread, either rejects a zero id or calls getOrderDetail.
 * getOrderDetail shows the host's loading dialog and fetches the order-hall detail. On a 200 reply
 * with data, it stores the order in DriverManager.pendingOrder and starts GrabOrderDetailActivity.
 * The request's Disposable and the activity live in fields that onDestroy clears.
 */
package com.vellara.driver.util.webview.plugin

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.GrabOrderDetailActivity
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

/**
 * 跳转抢单详情
 */
class CheckOrderPositionPlugin(activity: FragmentActivity?, webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "CheckOrderPositionPlugin"
    }

    var activity: FragmentActivity? = null
    /**
     * Set in onSubscribe so that onDestroy can cancel a detail request that is still running.
     */
    private var detailDisposable: Disposable? = null


    class Request {
        /**
         * Stays 0 when the JSON has no userOrderId, and exec treats 0 as a missing id.
         */
        var userOrderId: Long = 0
            private set
    }

    init {
        this.activity = activity
        method = "checkOrderPosition"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        try {
            Log.d(TAG, "para $param")
            // A null or empty param makes Gson return null, so reading userOrderId throws and the
            // catch below answers with fail.
            val request = Gson().fromJson(param, Request::class.java)
            val userOrderId = request.userOrderId
            Log.d(TAG, userOrderId.toString())

            ScopeHolder.runOnMainThread {
                if (userOrderId == 0L) {
                    // A missing id is still answered through succeed, with the error text as its
                    // data.
                    callbackContext.succeed("param error need userOrderId")
                } else {
                    getOrderDetail(userOrderId.toString())
                    // The page hears success as soon as the lookup starts. The fetch result is
                    // shown natively and is never passed to callbackContext.
                    callbackContext.succeed("success")
                }
            }
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        return true
    }

    /**
     * 根据订单id查询订单详情
     */
    private fun getOrderDetail(orderId: String?) {
        val map: MutableMap<String, String> = LinkedHashMap()
        // A null id is sent as an empty string rather than being left out of the map.
        map["userOrderId"] = orderId ?: ""
        (activity as BaseActivity).showLoadingDialog()

        // The loading dialog shown just above is dismissed in both onFailed and onSuccess.
        BusinessModel.serviceLazy.getOrderHallDetail(map, object : ErrorHandlingObserver<OrderHallBean>(null) {
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
                detailDisposable = disposable
            }

            override fun onFailed(message: String) {
                (activity as BaseActivity).dismissLoadingDialog()
                if (message.isNotEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = message
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }

            override fun onSuccess(driverOrderBean: OrderHallBean) {
                Logs.logDebug("getOrderDetail success $driverOrderBean")
                (activity as BaseActivity).dismissLoadingDialog()
                driverOrderBean.let { orderBean ->
                    if (orderBean.code == 200) {
                        // If activity is already null here, the return leaves onSuccess, so
                        // nothing is stored and no screen opens.
                        orderBean.data?.let { data ->
                            val context = activity ?: return
                            // 未接单详情
                            DriverManager.pendingOrder = data
                            // The intent carries no extras; the order is handed over through
                            // DriverManager.pendingOrder, which is set on the line above.
                            context.startActivity(
                                Intent(context, GrabOrderDetailActivity::class.java)
                            )
                        } ?: try {
                            // Reached when the reply code is 200 but data is null; any exception
                            // while building this toast is swallowed.
                            val message =
                                VellaraDriverHelper.getApplication().resources.getString(StringRes.json_exception)
                            val toast = ToastMessage(6)
                            toast.text = message
                            toast.duration = 0
                            ToastUtil.show(toast)
                        } catch (e: Exception) {
                        }
                    } else {
                        // Any code other than 200 logs the request map and shows the server
                        // message as a toast when there is one.
                        Logs.logValue(map)
                        val message = orderBean.message
                        if (!message.isNullOrEmpty()) {
                            val toast = ToastMessage(6)
                            toast.text = message
                            toast.duration = 0
                            ToastUtil.show(toast)
                        }
                    }
                }
            }
        })
    }

    /**
     * Disposes a detail request that is still running and drops the web view and activity
     * references.
     */
    fun onDestroy() {
        if (detailDisposable != null) {
            detailDisposable!!.dispose()
        }
        detailDisposable = null
        webView = null
        activity = null
    }

}
