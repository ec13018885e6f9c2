package com.vellara.driver.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.AdvanceDialogBinding
import com.vellara.driver.AppTest
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.ui.dialog.AppointmentOrderDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellara.driver.TestSession
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ClickDebounce
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSettings
import standin.OrderEndpoints
import java.time.Duration

/** Orders of the hall: the real-time offer, the reservation order and the hall order's detail. */
@LooperMode(LooperMode.Mode.PAUSED)
class OrderHallTest : AppTest() {
    companion object {
        /** Driver 1101 takes the orders; 1102 is the other driver. Both are this class's own. */
        const val PHONE = "13800001101"
    }

    private val server = TestSession.server
    private val driver = TestSession.driver(PHONE)
    private val other = TestSession.driver("13800001102")
    private val app = RuntimeEnvironment.getApplication()
    private val added = ArrayList<MutableMap<String, Any?>>()
    private lateinit var main: Activity

    /** Driver 1101 started the app and logged in, with location, recording and overlay allowed and GPS on. */
    @Before
    fun start() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The floating window the recording service shows needs the overlay permission.
        ShadowSettings.setCanDrawOverlays(true)
        main = TestSession.start(PHONE).get()
    }

    /** The orders this test put in the hall leave the stand-in. */
    @After
    fun dropAddedOrders() {
        synchronized(server.state) { server.state.orders.removeAll { o -> added.any { it === o } } }
    }

    /** A fresh copy of a seed order waiting in the hall, under a new id. */
    private fun hallOrder(seedOrderId: Long): MutableMap<String, Any?> = synchronized(server.state) {
        val seed = server.state.seed.orders.first { (it["userOrderId"] as Number).toLong() == seedOrderId }
        val order: MutableMap<String, Any?> = Gson().fromJson(Gson().toJson(seed), object : TypeToken<MutableMap<String, Any?>>() {}.type)
        order["userOrderId"] = server.state.nextId()
        order["driverOrderId"] = server.state.nextId()
        server.state.orders.add(order)
        added.add(order)
        order
    }

    private fun id(order: Map<String, Any?>) = (order["userOrderId"] as Number).toLong()

    private fun status(order: Map<String, Any?>) = synchronized(server.state) { order["orderStatus"] }

    private fun owner(order: Map<String, Any?>) = synchronized(server.state) { OrderEndpoints.owner(order) }

    private fun bundleOf(order: Map<String, Any?>) = Bundle().apply { putLong("userOrderId", id(order)) }

    private fun abandons() = server.routes.seen.count { it.path.endsWith("abandonOrder") }

    /** A tap long after the last one: the screens drop a tap within 500 ms (wall clock) of the one before (ClickDebounce). */
    private fun tap(view: View) {
        ClickDebounce.lastClickTime = 0L
        view.performClick()
    }

    /** The next activity started, of the given type (or, for [Intent], with the given action). */
    private fun started(type: Class<*>, action: String? = null): Intent? {
        var found: Intent? = null
        TestSession.idleUntil(15000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            found = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { if (action != null) it.action == action else it.component?.className == type.name }
            found != null
        }
        return found
    }

    private fun offer(order: Map<String, Any?>): GrabRealTimeOrderActivity {
        val intent = Intent(app, GrabRealTimeOrderActivity::class.java).putExtra("bundle", bundleOf(order))
        val offer = Robolectric.buildActivity(GrabRealTimeOrderActivity::class.java, intent).setup().get()
        TestSession.idleUntil(15000) { offer.viewModel.orderData != null }
        return offer
    }

    @Test
    fun realTimeOfferLeftToRunOutOrGivenUpIsAbandonedAndCloses() {
        val runOut = hallOrder(5002)
        val first = offer(runOut)
        assertEquals("Lujiazui", first.binding.infoView1.text.toString().substringAfter("•"))
        val before = abandons()
        // The offer counts down its ten seconds, then gives itself up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        TestSession.idleUntil { first.isFinishing && abandons() == before + 1 }
        assertTrue(first.isFinishing)
        assertEquals(before + 1, abandons())
        assertEquals("SUBMIT", status(runOut))
        assertNull(owner(runOut))

        val givenUp = hallOrder(5002)
        val second = offer(givenUp)
        tap(second.binding.iconView)
        TestSession.idleUntil { second.isFinishing && abandons() == before + 2 }
        assertTrue(second.isFinishing)
        assertEquals(before + 2, abandons())
        assertNull(owner(givenUp))
    }

    @Test
    fun realTimeOfferLocationTapBeforeAFixWithNoRouteOrPickupLeavesTheMap() {
        // The order left the hall before its offer loaded: no route and no pickup pair.
        val order = hallOrder(5002)
        synchronized(server.state) { server.state.orders.remove(order) }
        val asked = server.routes.seen.count { it.path.endsWith("getOrderHallDetail") }
        val intent = Intent(app, GrabRealTimeOrderActivity::class.java).putExtra("bundle", bundleOf(order))
        val offer = Robolectric.buildActivity(GrabRealTimeOrderActivity::class.java, intent).setup().get()
        TestSession.waitFor("the offer's order asked for") { server.routes.seen.count { it.path.endsWith("getOrderHallDetail") } > asked }
        // No fix yet: the tap leaves the map as it is.
        val camera = offer.aMap.cameraPosition
        tap(offer.binding.priceView)
        assertEquals(camera, offer.aMap.cameraPosition)
        assertTrue(!offer.isFinishing)
    }

    @Test
    fun realTimeOfferTakenBecomesTheDriversAndOpensItsProcessPage() {
        val order = hallOrder(5002)
        val offer = offer(order)
        tap(offer.binding.submitButton)
        assertTrue(started(ProcessOrderActivity::class.java) != null)
        assertEquals(driver.driverId, owner(order))
        assertEquals("CONFIRM", status(order))
    }

    @Test
    fun reservationOrderShowsItsRouteAndIsTakenOrRefusedWhenAnotherDriverHasIt() {
        val order = hallOrder(5001)
        val intent = Intent(app, GrabOrderActivity::class.java).putExtra("bundle", bundleOf(order))
        val page = Robolectric.buildActivity(GrabOrderActivity::class.java, intent).setup().get()
        TestSession.idleUntil(15000) { page.viewModel.orderHallData != null && page.pendingOrders != null }
        assertEquals("People's Square", page.viewModel.startAddressText.value)
        assertEquals("Hongqiao Airport T2", page.viewModel.endAddressText.value)
        assertTrue("the route is drawn", page.pendingOrders != null)

        tap(page.binding.grabOrderButton)
        TestSession.idleUntil(15000) { page.routeUpdateJob != null }
        assertEquals(driver.driverId, owner(order))

        // Taken by the other driver before this driver tries: the server's message shows.
        val taken = hallOrder(5001)
        synchronized(server.state) { OrderEndpoints.assign(server.state, taken, other) }
        val second = Robolectric.buildActivity(
            GrabOrderActivity::class.java, Intent(app, GrabOrderActivity::class.java).putExtra("bundle", bundleOf(taken))
        ).setup().get()
        TestSession.idleUntil(15000) { second.viewModel.orderHallData != null }
        tap(second.binding.grabOrderButton)
        TestSession.idleUntil(15000) { second.toastDialog != null }
        assertTrue(second.toastDialog!!.binding.titleText.text.contains("taken by another driver"))
        assertEquals(other.driverId, owner(taken))
    }

    @Test
    fun hallOrderDetailShowsTheOrderAndAGrabDecidedOnTheServerOpensItsProcessPage() {
        val order = hallOrder(5001)
        // The hall page's checkOrderPosition leaves the order for the detail screen, then opens it.
        DriverManager.pendingOrder = Gson().fromJson(Gson().toJson(order), com.vellara.driver.bean.DriverOrderBean.Data::class.java)
        val detail = Robolectric.buildActivity(GrabOrderDetailActivity::class.java).setup().get()
        val info = detail.mBinding.bottomPanel as app.ui.binding.LayoutGrabDetailInfoBinding
        TestSession.idleUntil(15000) { info.textView2.text.isNotEmpty() }
        assertEquals("People's Square", info.textView2.text.toString())
        assertEquals("Hongqiao Airport T2", info.textView5.text.toString())
        assertTrue(info.textView9.text.toString(), info.textView9.text.startsWith("CNY70"))

        // The lock counts down while the grab result is asked for every other second.
        tap(detail.mBinding.bottomPanel.submitButton)
        assertTrue(started(ProcessOrderActivity::class.java) != null)
        assertEquals(driver.driverId, owner(order))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun realTimeOfferShowsThePickupInAnOutsideMapApp() {
        val order = hallOrder(5002)
        val pickup = "geo:31.2397,"
        val offer = offer(order)
        // No map app chosen as the default: a chooser of map apps.
        tap(offer.binding.detailView)
        val chooser = started(Intent::class.java, Intent.ACTION_CHOOSER)!!
        @Suppress("DEPRECATION")
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString!!.startsWith(pickup))

        // With a default map app, the pickup opens in it.
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.autonavi.minimap"; name = "com.autonavi.minimap.MapActivity" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), info)
        tap(offer.binding.detailView)
        val view = started(Intent::class.java, Intent.ACTION_VIEW)!!
        assertEquals("com.autonavi.minimap", view.`package`)
        assertTrue(view.dataString!!.startsWith(pickup))
    }

    @Test
    fun reservationPopupTakesTheOrderIgnoresItOrOpensItsPage() {
        val events = ArrayList<Pair<String, String>>()
        fun popup(order: Map<String, Any?>): AdvanceDialogBinding {
            val data = Gson().fromJson(Gson().toJson(order), OrderHallBean.Data::class.java)
            val dialog = AppointmentOrderDialog.Builder(main).setOrderData(data).setBtnClickListener { type, msg -> events.add(type to msg) }.create()
            dialog.show2()
            return DataBindingUtil.getBinding(dialog.dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        }
        // Taken: the order becomes the driver's.
        val taken = hallOrder(5001)
        popup(taken).dialogAdvanceConfirmBtn.performClick()
        TestSession.idleUntil { events.size == 1 }
        assertEquals(AppointmentOrderDialog.LISTENER_TYPE_SUCCESS, events.last().first)
        assertEquals(driver.driverId, owner(taken))

        // Already the other driver's: the server's message.
        val gone = hallOrder(5001)
        synchronized(server.state) { OrderEndpoints.assign(server.state, gone, other) }
        popup(gone).dialogAdvanceConfirmBtn.performClick()
        TestSession.idleUntil { events.size == 2 }
        assertEquals(AppointmentOrderDialog.LISTENER_TYPE_FAIL to "The order has been taken by another driver", events.last())

        // Ignored: it stays in the hall. Opened: the reservation order's page.
        val ignored = hallOrder(5001)
        popup(ignored).dialogAdvanceIgnoreBtn.performClick()
        assertEquals(AppointmentOrderDialog.LISTENER_TYPE_IGNORE, events.last().first)
        assertNull(owner(ignored))
        popup(ignored).dialogAdvanceMapBtn.performClick()
        assertEquals(AppointmentOrderDialog.LISTENER_TYPE_LEAVE, events.last().first)
        assertEquals(id(ignored), started(GrabOrderActivity::class.java)!!.getBundleExtra("bundle")!!.getLong("userOrderId"))
    }
}
