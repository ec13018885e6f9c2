package com.vellara.driver.ui

import com.vellara.driver.AppTest
import com.vellara.driver.TestSession.waitFor
import com.amap.api.location.AMapLocationClient
import com.amap.api.navi.AMapNavi
import com.vellara.driver.viewmodel.OrderFlowStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.LooperMode
import standin.NaviEndpoints
import java.time.Duration

/** The navigation page of an order on its way to the pickup: the route, its report, its errors. */
@LooperMode(LooperMode.Mode.PAUSED)
class NavigationTest : AppTest() {

    /** The navigation waits let the app's clock move, 100 ms a round. */
    private val naviFrame = Duration.ofMillis(100)

    @Test
    fun routeToPickupRunsFromTheDriversFixAndItsPlanReachesTheServer() {
        // A fresh process: the navigation engine has no position from an earlier run yet.
        AMapNavi.destroy()
        val run = OrderRun()
        val errors = { run.server.routes.seen.count { it.path.endsWith("submitDriverFrontErrorInfo") } }
        val errorsBefore = errors()
        val page = run.open(ProcessOrderActivity::class.java).get()
        waitFor("the confirm page") { page.findFragment(OrderConfirmMapFragment::class.java) != null }
        run.next(page, page.viewModel)
        waitFor("SET_OUT") { run.status == "SET_OUT" && page.viewModel.uiState.value == OrderFlowStep.GOTO_START_ADDRESS }
        val navi = page.findFragment(NaviFragment::class.java) as NaviFragment

        // Without a fix the route has no start: the failure is reported and offered again.
        waitFor("the failure dialog", frame = naviFrame) { navi.mRouteFailDialog != null }
        assertTrue(errors() > errorsBefore)
        assertTrue(NaviEndpoints.plans[run.driverOrderId] == null)

        AMapLocationClient.feed(31.2200, 121.4500)
        navi.mRouteFailDialog!!.binding.positiveButton.performClick()
        waitFor("the uploaded plan", frame = naviFrame) { NaviEndpoints.plans[run.driverOrderId] != null }

        val plan = NaviEndpoints.plans[run.driverOrderId]!!
        val points = plan["navigationPlanModelList"] as List<*>
        assertEquals(run.driver.driverId, plan["driverId"])
        assertTrue((plan["distance"] as Long) > 1000)
        assertTrue((plan["duration"] as Long) > 0)
        // From the fix to the pickup, People's Square.
        assertEquals("31.22", (points.first() as Map<*, *>)["latitude"])
        assertEquals("31.2304", (points.last() as Map<*, *>)["latitude"])
        assertTrue(navi.mIsCalculateRoute)
        // The route's end, the pickup, carries the pickup's icon.
        assertTrue(navi.endMarker!!.options.icon?.bitmap?.sameAs(navi.startMarkerBitmap) == true)

        // At the pickup the navigation ends and the pickup marker shows its hint; the order waits
        // for the driver's own "arrived" step.
        AMapLocationClient.feed(31.2304, 121.4737)
        waitFor("the arrival", frame = naviFrame) { navi.endMarker?.isInfoWindowShown == true }
        assertEquals("SET_OUT", run.status)
    }
}
