/*
 * Receives callbacks from the WeChat open SDK: each intent that reaches this activity, on creation
 * or on reuse, is passed to WeChatApi.api, which calls onReq or onResp here. A login response
 * becomes one value emitted on WeChatApi.authCodeState. On success that value is the auth code. On
 * cancel or any other error it is null, and a toast is shown. Every response, login or not, is
 * then reported through CommonModel, and the activity finishes itself.
 */
package cn.vellara.travel.driver.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.vellara.driver.model.CommonModel
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.WeChatApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Exceptions thrown while handling the launch intent are printed and swallowed, so
            // they do not crash the activity.
            WeChatApi.api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the reused instance before the new intent is
        // dispatched.
        setIntent(intent)
        WeChatApi.api.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq?) {
        Log.d("WXEntryActivity", "onReq ${req?.openId} ${req?.transaction}")
        // Requests that come from WeChat are only logged. The activity closes without answering
        // them.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Log.d("WXEntryActivity", "onResp $resp ")
        when {
            // 26: response of an opened business view
            resp?.type == 26 -> {
                val isBusinessView = resp is WXOpenBusinessView.Resp
            }

            resp is SendAuth.Resp -> {
                val respAuth = resp as? SendAuth.Resp
                // Each branch emits exactly once, so a collector waiting on authCodeState always
                // gets an outcome: the code string for success, or null for cancel and failure.
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WeChatApi.authCodeState.tryEmit(null)
                        val authCancel = StringRes.auth_cancel
                        // The text lookup and the toast run inside a try, so a failure there
                        // cannot skip the report and finish that follow the when.
                        try {
                            val text = VellaraDriverHelper.getApplication().resources.getString(authCancel)
                            val toast = ToastMessage(6)
                            toast.message = text
                            toast.duration = 0
                            ToastUtil.show(toast)
                        } catch (e: Exception) {
                            // the toast is best effort only
                        }
                    }

                    BaseResp.ErrCode.ERR_OK -> {
                        // respAuth is the same object as resp in this branch. A null code from the
                        // SDK is emitted as null, just like a failure.
                        val code = respAuth?.code
                        WeChatApi.authCodeState.tryEmit(code)
                        Log.d("WXEntryActivity", "auth code $code")
                    }

                    else -> {
                        // Any error code other than cancel or OK counts as a failure: null is
                        // emitted and the auth_fail text is shown.
                        WeChatApi.authCodeState.tryEmit(null)
                        val authFail = StringRes.auth_fail
                        try {
                            val text = VellaraDriverHelper.getApplication().resources.getString(authFail)
                            val toast = ToastMessage(6)
                            toast.message = text
                            toast.duration = 0
                            ToastUtil.show(toast)
                        } catch (e: Exception) {
                            // the toast is best effort only
                        }
                    }
                }
            }
        }
        // Every response is sent as a string to submitFrontErrorInfo before closing, whatever its
        // type or outcome, so successful logins are recorded there too.
        val model = CommonModel.serviceLazy
        model.submitFrontErrorInfo(
            "WXEntryActivity",
            "onResp==> $resp",
        )

        finish()
    }
}
