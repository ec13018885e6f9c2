/*
 * Sends two WeChat Open SDK requests, a merchant transfer confirmation and a login authorization,
 * through api. Each method first checks that WeChat is installed and otherwise shows a toast and
 * sends nothing. The transfer also needs WeChat's supported API level to meet a minimum.
 */
package com.vellara.driver.util

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

object WeChatApi {
    /**
     * Must be assigned before any method here runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI
    val oneShotEvents = MutableSharedFlow<Any>()
    var pendingQuery: String = ""

    val authCodeState = MutableStateFlow<String?>(null)

    /**
     * replay = 1 hands the last value to each new collector; oneShotEvents has no replay, so
     * values emitted with no collector are dropped.
     */
    val sharedEvents = MutableSharedFlow<Any>(replay = 1)

    /**
     * 调起微信商家确认收款能力
     */
    fun sendMerchantTransfer(query: String): Boolean {
        if (!api.isWXAppInstalled) {
            val wechat_not_installed = StringRes.wechat_not_installed
            // A failure to show the toast is ignored, so the method still returns false.
            try {
                val string = VellaraDriverHelper.application.getResources().getString(wechat_not_installed)
                val message = ToastMessage(6)
                message.text = string
                message.duration = 0
                ToastUtil.show(message)
            } catch (e: Exception) {
                // 提示失败时忽略
            }
            return false
        }

        // 商家确认收款所需的最低微信 API 版本
        if (api.wxAppSupportAPI >= 671100211) {
            val req = WXOpenBusinessView.Req()

            req.businessType = "requestMerchantTransfer"
            req.query = query
            // Returns the SDK's send result; both other branches return false without sending.
            return api.sendReq(req)
        } else {
            // 版本太低，提示用户
            val wechat_sdk_too_low = StringRes.wechat_sdk_too_low
            try {
                val string = VellaraDriverHelper.application.getResources().getString(wechat_sdk_too_low)
                val message = ToastMessage(6)
                message.text = string
                message.duration = 0
                ToastUtil.show(message)
            } catch (e: Exception) {
                // 提示失败时忽略
            }
            return false
        }
    }

    fun sendAuthRequest() {
        // Same installed check as sendMerchantTransfer, but this method returns nothing and
        // ignores sendReq's result.
        if (!api.isWXAppInstalled) {
            val wechat_not_installed = StringRes.wechat_not_installed
            try {
                val string = VellaraDriverHelper.application.getResources().getString(wechat_not_installed)
                val message = ToastMessage(6)
                message.text = string
                message.duration = 0
                ToastUtil.show(message)
            } catch (e: Exception) {
                // 提示失败时忽略
            }
            return;
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        }
    }
}
