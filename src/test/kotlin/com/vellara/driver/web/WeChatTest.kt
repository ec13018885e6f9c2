package com.vellara.driver.web

import com.vellara.driver.AppTest
import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.vellara.driver.R
import com.vellara.driver.TestSession
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.util.H5Helper
import com.vellara.driver.util.WechatRegisterReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 46 and 47: binding the WeChat account and confirming a withdrawal in WeChat, from the
 * wallet page. The WeChat app is not on the device: a run sends the answer WeChat would send, an
 * intent to the app's wxapi entry activity built by the SDK's own channel.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatTest : AppTest() {
    private lateinit var wallet: ActivityController<H5Activity>

    private fun walletPage(): H5Activity {
        TestSession.start()
        H5Page.drainStarted()
        H5Helper.openWallet()
        wallet = H5Page.open()
        return wallet.get()
    }

    /**
     * WeChat's answer: the response's bundle sent to <applicationId>.wxapi.WXEntryActivity, which
     * Android resolves through the manifest and starts.
     */
    private fun answerFromWeChat(resp: BaseResp): Activity {
        val app = RuntimeEnvironment.getApplication()
        val reported = reports().size
        val bundle = Bundle()
        resp.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val args = MMessageActV2.Args()
        args.targetPkgName = app.packageName
        args.content = "weixin://sendresp?appid=" + com.vellara.driver.BuildConfig.WX_APPID
        args.bundle = bundle
        assertTrue(MMessageActV2.send(app, args))
        val intent = H5Page.nextStarted()!!
        assertEquals("${app.packageName}.wxapi.WXEntryActivity", intent.component!!.className)
        val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val entryClass = Class.forName(entry.targetActivity ?: entry.name) as Class<Activity>
        val activity = Robolectric.buildActivity(entryClass, intent).setup().get()
        // The entry activity reports each answer to the server and closes.
        TestSession.idleUntil { reports().size > reported }
        assertTrue(activity.isFinishing)
        assertTrue(reports().drop(reported).toString(), reports().drop(reported).any { it.contains("onResp") })
        return activity
    }

    private fun reports(): List<String> = synchronized(TestSession.server.state) {
        TestSession.server.state.frontErrors.map { it["errorInfo"].toString() }
    }

    @Test
    fun bindWechatAnswersWithTheCodeWeChatSends() {
        val page = walletPage()
        // The home registered the app with WeChat and listens for WeChat's refresh broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.any {
            it.broadcastReceiver is WechatRegisterReceiver && it.intentFilter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        })
        assertNull("no answer before WeChat's", H5Page.call(page, """{"method":"bindWechat"}""", "b1", 500))
        assertEquals(page.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())

        val resp = SendAuth.Resp()
        resp.errCode = BaseResp.ErrCode.ERR_OK
        resp.code = "0a1B2c3D"
        // WeChat's screen covers the page until its answer comes back.
        wallet.pause().stop()
        answerFromWeChat(resp)
        wallet.restart().start().resume()
        TestSession.idleUntil { H5Page.answer(page, "b1") != null }
        assertEquals(H5Page.Answer("b1", true, """{"code":"0a1B2c3D"}"""), H5Page.answer(page, "b1"))
    }

    @Test
    fun refusedAuthLeavesThePageWaitingAndSaysWhy() {
        val page = walletPage()
        H5Page.call(page, """{"method":"bindWechat"}""", "r1", 500)

        val cancelled = SendAuth.Resp()
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL
        answerFromWeChat(cancelled)
        assertEquals(page.getString(R.string.auth_cancel), ShadowToast.getTextOfLatestToast())

        val denied = SendAuth.Resp()
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED
        answerFromWeChat(denied)
        assertEquals(page.getString(R.string.auth_fail), ShadowToast.getTextOfLatestToast())
        assertNull(H5Page.answer(page, "r1"))
    }

    @Test
    fun withdrawalConfirmAnswersWithItsResult() {
        val page = walletPage()
        // Without WeChat nothing can confirm the transfer: the page is told at once.
        assertEquals(H5Page.Answer("w1", false, "fail"),
            H5Page.call(page, """{"method":"withdrawalPendingConfirm","data":{"query":"mchid=1900000109&package=affffddafdfafddffda"}}""", "w1"))
        assertEquals(page.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast())

        val resp = WXOpenBusinessView.Resp()
        resp.businessType = "requestMerchantTransfer"
        resp.errCode = BaseResp.ErrCode.ERR_OK
        resp.extMsg = "{\"result\":\"success\"}"
        answerFromWeChat(resp)
        assertEquals("the confirm is answered once", H5Page.Answer("w1", false, "fail"), H5Page.answer(page, "w1"))
    }
}
