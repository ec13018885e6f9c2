package com.vellara.driver.ui

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.model.DriverManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSettings
import standin.LoginEndpoints
import standin.OrderEndpoints
import standin.StandInServer
import java.time.Duration

/** Orders of the hall: the real-time offer, the reservation order and the hall order's detail. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrderHallTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.shared()
        }
    }

    private val server = StandInServer.shared()
    private val driver = server.state.driver(1001)!!
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Driver 1001 logged in, with location, recording and overlay allowed and GPS on. */
    private fun login() {
        DriverManager.token.value = server.state.issueToken(driver, DriverManager.deviceId.value)
        DriverManager.driverInfo.value = Gson().fromJson(
            Gson().toJson(LoginEndpoints.driverInfo(server.state, driver, driver.teams.first())), LoginBean.DriverInfo::class.java
        )
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The floating window the recording service shows needs the overlay permission.
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** A fresh copy of a seed order waiting in the hall, under a new id. */
    private fun hallOrder(seedOrderId: Long): MutableMap<String, Any?> = synchronized(server.state) {
        val seed = server.state.seed.orders.first { (it["userOrderId"] as Number).toLong() == seedOrderId }
        val order: MutableMap<String, Any?> = Gson().fromJson(Gson().toJson(seed), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        order["userOrderId"] = server.state.nextId()
        order["driverOrderId"] = server.state.nextId()
        server.state.orders.add(order)
        order
    }

    private fun id(order: Map<String, Any?>) = (order["userOrderId"] as Number).toLong()

    private fun status(order: Map<String, Any?>) = synchronized(server.state) { order["orderStatus"] }

    private fun owner(order: Map<String, Any?>) = synchronized(server.state) { OrderEndpoints.owner(order) }

    private fun bundleOf(order: Map<String, Any?>) = Bundle().apply { putLong("userOrderId", id(order)) }

    private fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun offer(order: Map<String, Any?>): GrabRealTimeOrderActivity {
        val intent = Intent(app, GrabRealTimeOrderActivity::class.java).putExtra("bundle", bundleOf(order))
        val offer = Robolectric.buildActivity(GrabRealTimeOrderActivity::class.java, intent).setup().get()
        waitFor("the offer's detail") { offer.viewModel.orderData != null }
        return offer
    }

    @Test
    fun realTimeOfferLeftToRunOutOrGivenUpIsAbandonedAndCloses() {
        login()
        val runOut = hallOrder(5002)
        val first = offer(runOut)
        assertEquals("Lujiazui", first.binding.infoView1.text.toString().substringAfter("•"))
        val abandons = server.routes.seen.count { it.path.endsWith("abandonOrder") }
        // The offer counts down its ten seconds, then gives itself up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitFor("the offer run out") { first.isFinishing }
        assertEquals(abandons + 1, server.routes.seen.count { it.path.endsWith("abandonOrder") })
        assertEquals("SUBMIT", status(runOut))
        assertNull(owner(runOut))

        val givenUp = hallOrder(5002)
        val second = offer(givenUp)
        second.binding.iconView.performClick()
        waitFor("the offer given up") { second.isFinishing }
        assertEquals(abandons + 2, server.routes.seen.count { it.path.endsWith("abandonOrder") })
        assertNull(owner(givenUp))
    }

    @Test
    fun realTimeOfferTakenBecomesTheDriversAndOpensItsProcessPage() {
        login()
        val order = hallOrder(5002)
        val offer = offer(order)
        offer.binding.submitButton.performClick()
        var started: Intent? = null
        waitFor("the process page") { started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProcessOrderActivity::class.java.name } ?: started; started != null }
        assertEquals(driver.driverId, owner(order))
        assertEquals("CONFIRM", status(order))
    }

    @Test
    fun reservationOrderShowsItsRouteAndIsTakenOrRefusedWhenAnotherDriverHasIt() {
        login()
        val order = hallOrder(5001)
        val intent = Intent(app, GrabOrderActivity::class.java).putExtra("bundle", bundleOf(order))
        val page = Robolectric.buildActivity(GrabOrderActivity::class.java, intent).setup().get()
        waitFor("the detail and its route") { page.viewModel.orderHallData != null && page.pendingOrders != null }
        assertEquals("People's Square", page.viewModel.startAddressText.value)
        assertEquals("Hongqiao Airport T2", page.viewModel.endAddressText.value)

        page.binding.grabOrderButton.performClick()
        waitFor("the grab dialog") { page.routeUpdateJob != null }
        assertEquals(driver.driverId, owner(order))

        // Taken by driver 1002 before this driver tries: the server's message shows.
        val taken = hallOrder(5001)
        synchronized(server.state) { OrderEndpoints.assign(server.state, taken, server.state.driver(1002)!!) }
        val second = Robolectric.buildActivity(
            GrabOrderActivity::class.java, Intent(app, GrabOrderActivity::class.java).putExtra("bundle", bundleOf(taken))
        ).setup().get()
        waitFor("the second detail") { second.viewModel.orderHallData != null }
        second.binding.grabOrderButton.performClick()
        waitFor("the refusal") { second.toastDialog != null }
        assertTrue(second.toastDialog!!.binding.titleText.text.contains("taken by another driver"))
        assertEquals(server.state.driver(1002)!!.driverId, owner(taken))
    }

    @Test
    fun hallOrderDetailShowsTheOrderAndAGrabDecidedOnTheServerOpensItsProcessPage() {
        login()
        val order = hallOrder(5001)
        // The hall page's checkOrderPosition leaves the order for the detail screen, then opens it.
        DriverManager.pendingOrder = Gson().fromJson(Gson().toJson(order), com.vellara.driver.bean.DriverOrderBean.Data::class.java)
        val detail = Robolectric.buildActivity(GrabOrderDetailActivity::class.java).setup().get()
        waitFor("the detail") { detail.mBinding.bottomPanel.let { it is app.ui.binding.LayoutGrabDetailInfoBinding && it.textView2.text.isNotEmpty() } }
        val info = detail.mBinding.bottomPanel as app.ui.binding.LayoutGrabDetailInfoBinding
        assertEquals("People's Square", info.textView2.text.toString())
        assertEquals("Hongqiao Airport T2", info.textView3.text.toString())

        detail.mBinding.bottomPanel.submitButton.performClick()
        // The lock counts down while the grab result is asked for every other second.
        var started: Intent? = null
        waitFor("the process page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ProcessOrderActivity::class.java.name } ?: started
            started != null
        }
        assertEquals(driver.driverId, owner(order))
        assertTrue(detail.isFinishing)
    }
}
