/*
 * Exercises the JsBridge that H5Activity exposes as H5WebView. Each test opens an H5 page from a
 * logged-in session and sends a JSON message with a callback id through H5Page.call. It then
 * compares the Answer parsed back from the last JavaScript the app evaluated. Some methods also
 * start activities, show dialogs or toasts, or finish the page, and the tests read these from
 * Robolectric's shadows. Started intents form one shared list, so the tests drain it before
 * opening a page, which lets H5Page.open take the intended intent.
 */
package com.vellara.driver.web

import com.vellara.driver.AppTest
import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.amap.api.location.AMapLocationClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vellara.driver.TestSession
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.GrabOrderDetailActivity
import com.vellara.driver.ui.H5Activity
import com.vellara.driver.ui.ProcessOrderActivity
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.util.H5Helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * Job 45: the JS bridge of the H5 pages. The page calls window.H5WebView.postMessage(message,
 * callbackId) and reads the answer that the app evaluates: window.H5WebView.onMessage(id, ok, text).
 */
@RunWith(RobolectricTestRunner::class)
class H5BridgeTest : AppTest() {
    /** From the start, logged in, the home's wallet page. */
    private fun walletPage(phone: String = "13800000001"): H5Activity {
        // The session is started and logged in first, so the bridge answers with that driver's
        // data.
        TestSession.start(phone)
        // Intents from the login are cleared, so that open takes the intent started by openWallet.
        H5Page.drainStarted()
        H5Helper.openWallet()
        return H5Page.open().get()
    }

    private fun allowLocationAndRecording() {
        val app = RuntimeEnvironment.getApplication()
        // The GPS provider and the location and recording permissions are enabled, together with
        // overlay drawing, so that the permission request succeeds.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun driverDataMethodsAnswerWithTheLoggedInDriver() {
        val page = walletPage()
        val driver = TestSession.driver("13800000001")

        // getToken answers with a JSON object holding the session's token and device id.
        val token = JsonParser.parseString(H5Page.call(page, """{"method":"getToken","data":{}}""", "t1")!!.message).asJsonObject
        assertEquals(DriverManager.token.value, token["token"].asString)
        assertTrue(token["token"].asString.isNotEmpty())
        assertEquals(DriverManager.deviceId.value, token["deviceId"].asString)

        // The message has no data field, and the answer still succeeds.
        val info = JsonParser.parseString(H5Page.call(page, """{"method":"getDriverInfo"}""", "t2")!!.message).asJsonObject
        assertEquals(driver.name, info["driver"].asJsonObject["name"].asString)
        assertEquals("Pudong Fleet", info["vehicleTeam"].asJsonObject["vehicleTeamName"].asString)
        // The token inside the driver info is the same JSON value that getToken returned.
        assertEquals(token["token"], info["token"])
        assertEquals(driver.tenantId, info["tenantId"].asString)

        val version = page.packageManager.getPackageInfo(page.packageName, 0).versionName
        // The version name is taken from the package info and wrapped in a JSON object.
        assertEquals(H5Page.Answer("t3", true, """{"versionName":"$version"}"""), H5Page.call(page, """{"method":"getVersionName"}""", "t3"))
        assertEquals(H5Page.Answer("t4", true, """{"showUpdate":true}"""), H5Page.call(page, """{"method":"getUpdateMenuState"}""", "t4"))
        assertEquals(H5Page.Answer("t5", true, "success"), H5Page.call(page, """{"method":"startSpeaking","data":{"msg":"Arrived"}}""", "t5"))

        allowLocationAndRecording()
        // A location fix is fed in, and the looper is idled so that the update reaches
        // DriverManager.driverState before getLocation is called.
        AMapLocationClient.feed(31.2304, 121.4737)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(H5Page.Answer("t6", true, "Permission success"), H5Page.call(page, """{"method":"requestLocationPermissions"}""", "t6"))
        // The driver's current location (the location service's last fix) as JSON.
        val location = H5Page.call(page, """{"method":"getLocation"}""", "t7")!!
        // getLocation answers with the Gson serialization of the current driver state.
        assertEquals(H5Page.Answer("t7", true, Gson().toJson(DriverManager.driverState.value)), location)
    }

    @Test
    fun unknownMethodsAndMalformedDataAnswerAsTheCodeSetsOut() {
        val page = walletPage()
        // An unknown method fails, and the message names the method.
        assertEquals(H5Page.Answer("e1", false, "unknown method: getWallet"), H5Page.call(page, """{"method":"getWallet"}""", "e1"))
        // Text that is not JSON fails.
        assertFalse(H5Page.call(page, "not json {", "e2")!!.success)
        val noMessage = H5Page.call(page, """{"method":"startSpeaking"}""", "e3")!!
        assertFalse(noMessage.success)
        // Without data, startSpeaking fails, and the message includes the NullPointerException.
        assertTrue(noMessage.message, noMessage.message.contains("NullPointerException"))
        // Data given as a string instead of an object fails.
        assertFalse(H5Page.call(page, """{"method":"openOrderPage","data":"7003"}""", "e4")!!.success)
        // An empty data object answers with success true but a parameter error message, for both
        // order methods.
        assertEquals(H5Page.Answer("e5", true, "param error need driverOrderId"), H5Page.call(page, """{"method":"openOrderPage","data":{}}""", "e5"))
        assertEquals(H5Page.Answer("e6", true, "param error need userOrderId"), H5Page.call(page, """{"method":"checkOrderPosition","data":{}}""", "e6"))
        // Without data, withdrawalPendingConfirm fails and also shows the message as a toast.
        assertEquals(H5Page.Answer("e7", false, "Parameter error"), H5Page.call(page, """{"method":"withdrawalPendingConfirm"}""", "e7"))
        assertEquals("Parameter error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sessionMethodsChangeThePasswordShowTheForbiddenDialogAndLogOut() {
        val page = walletPage()
        // changePwd answers with an empty message and starts ChangePwdActivity.
        assertEquals(H5Page.Answer("s1", true, ""), H5Page.call(page, """{"method":"changePwd"}""", "s1"))
        assertEquals(ChangePwdActivity::class.java.name, H5Page.nextStarted()?.component?.className)

        assertEquals(H5Page.Answer("s2", true, "success"),
            H5Page.call(page, """{"method":"processForbidden","data":{"code":1008,"message":"Your account is suspended"}}""", "s2"))
        val forbidden = page.supportFragmentManager.findFragmentByTag("FORBIDDEN_FRAGMENT") as DialogFragment
        assertTrue(forbidden.dialog!!.isShowing)

        // logout clears the login state and the token, and finishes the page.
        assertEquals(H5Page.Answer("s3", true, ""), H5Page.call(page, """{"method":"logout"}""", "s3"))
        assertEquals(false, DriverManager.loginState.value)
        assertNull(DriverManager.token.value)
        assertTrue(page.isFinishing)
    }

    @Test
    fun pageMethodsOpenTheOrderPagesAndCloseThePage() {
        val page = walletPage()
        allowLocationAndRecording()
        // Order 5002 is assigned to the driver on the server, which gives a driverOrderId for
        // openOrderPage below. The position check that follows uses a different order, 5001.
        val assigned = assign(userOrderId = 5002)
        assertEquals(H5Page.Answer("o1", true, "success"), H5Page.call(page, """{"method":"checkOrderPosition","data":{"userOrderId":5001}}""", "o1"))
        // The looper is idled until an intent is started, and that intent must open
        // GrabOrderDetailActivity.
        TestSession.idleUntil { H5Page.nextStarted()?.also { assertEquals(GrabOrderDetailActivity::class.java.name, it.component?.className) } != null }
        // The checked order is kept as the pending order.
        assertEquals(5001L, DriverManager.pendingOrder?.userOrderId)

        // Opening the assigned driver order starts ProcessOrderActivity.
        assertEquals(H5Page.Answer("o2", true, "success"), H5Page.call(page, """{"method":"openOrderPage","data":{"driverOrderId":$assigned}}""", "o2"))
        var process: Intent? = null
        TestSession.idleUntil { H5Page.nextStarted()?.also { process = it } != null }
        assertEquals(ProcessOrderActivity::class.java.name, process?.component?.className)

        // An order gone from the server (3003) closes the pages but the home.
        assertEquals(H5Page.Answer("o3", true, "success"), H5Page.call(page, """{"method":"openOrderPage","data":{"driverOrderId":9999}}""", "o3"))
        // The page only finishes after the server's answer has been handled, so the test idles
        // until then.
        TestSession.idleUntil { page.isFinishing }
        assertEquals("The order no longer exists", ShadowToast.getTextOfLatestToast())
        assertTrue(page.isFinishing)

        // Back home, and the cancel notice of the orders page, close their pages too.
        H5Page.drainStarted()
        // A new wallet page is opened, because the earlier page has already finished.
        H5Helper.openWallet()
        val wallet = H5Page.open().get()
        // gotoHome answers with an empty message and finishes the page.
        assertEquals(H5Page.Answer("h1", true, ""), H5Page.call(wallet, """{"method":"gotoHome"}""", "h1"))
        assertTrue(wallet.isFinishing)
        H5Helper.openOrder()
        val orders = H5Page.open().get()
        // notifyCancelSuccess finishes the orders page and toasts the success string.
        assertEquals(H5Page.Answer("h2", true, "success"), H5Page.call(orders, """{"method":"notifyCancelSuccess"}""", "h2"))
        assertTrue(orders.isFinishing)
        assertEquals(page.getString(com.vellara.driver.R.string.success), ShadowToast.getTextOfLatestToast())
    }

    /** The dispatcher gives the hall order to the logged-in driver (the stand-in's play path). */
    private fun assign(userOrderId: Long): Long {
        // The driver id and the user order id are posted as JSON to the server's assign path.
        val connection = java.net.URL(TestSession.server.url + "standin/order/assign").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // use closes the output stream once the body is written.
        connection.outputStream.use { it.write("""{"driverId":${TestSession.driver("13800000001").driverId},"userOrderId":$userOrderId}""".toByteArray()) }
        val answer = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        // The new driverOrderId is read from the data object of the JSON reply.
        return answer["data"].asJsonObject["driverOrderId"].asLong
    }

    @Test
    fun shareSendsTheTitleAndLink() {
        val page = walletPage()
        // The share sends no answer within 500 ms, so call returns null. A chooser is started
        // instead.
        assertNull(H5Page.call(page, """{"method":"shareWithNative","data":{"shareTitle":"Drive with us","url":"https://invite/abc"}}""", "j1", 500))
        val chooser = H5Page.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the title, a newline, and then the URL.
        assertEquals("Drive with us\nhttps://invite/abc", send.getStringExtra(Intent.EXTRA_TEXT))

        // Without a url field, nothing is started, and a toast reports the empty URL.
        assertNull(H5Page.call(page, """{"method":"shareWithNative","data":{"shareTitle":"Drive with us"}}""", "j2", 500))
        assertNull(H5Page.nextStarted())
        assertEquals(page.getString(com.vellara.driver.R.string.share_url_is_empty), ShadowToast.getTextOfLatestToast())
    }
}
