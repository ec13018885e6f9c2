package com.vellara.driver.ui

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapRouteActivity
import com.vellara.driver.AppTest
import com.vellara.driver.R
import com.vellara.driver.TestSession
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ClickDebounce
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The heat map opened from the home: the city's busy areas, the orders near the map's centre, a spot to drive to. */
@LooperMode(LooperMode.Mode.PAUSED)
class HeatMapTest : AppTest() {
    companion object {
        /** Driver 1101, this area's own (Shanghai). */
        const val PHONE = "13800001101"
        val LOCATION = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap long after the last one: the screens drop a tap within 500 ms (wall clock) of the one before (ClickDebounce). */
    private fun tap(view: android.view.View) {
        ClickDebounce.lastClickTime = 0L
        view.performClick()
    }

    /** The next activity started, of the given type. */
    private fun started(type: Class<*>): Intent? {
        var found: Intent? = null
        TestSession.idleUntil {
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found
    }

    /** The app started, the driver logged in (location and recording allowed), the home's heat map button tapped. */
    private fun openFromHome(): HeatMapActivity = openControllerFromHome().get()

    private fun openControllerFromHome(): ActivityController<HeatMapActivity> {
        shadowOf(app).grantPermissions(*LOCATION, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        ShadowSettings.setCanDrawOverlays(true)
        val main = TestSession.start(PHONE).get() as FragmentActivity
        // The home knows the driver's vehicle and city once getUserInfo answers.
        TestSession.idleUntil { DriverManager.isDriving.value && DriverManager.currentPort.value != null }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        tap(home.binding.secondaryButton)
        val intent = started(HeatMapActivity::class.java)
        assertNotNull("the home opened the heat map", intent)
        return Robolectric.buildActivity(HeatMapActivity::class.java, intent).setup()
    }

    @Test
    fun heatMapHoldsTheCitysPointsAndTheOrderCountFollowsTheCamera() {
        val heat = openFromHome()
        val cityId = TestSession.driver(PHONE).cityId

        // The city's points, for every vehicle type (the screen asks for "-1"), make the heat layer.
        TestSession.idleUntil { heat.heatMapLayer != null }
        val cityPoints = TestSession.server.state.seed.heatPoints.filter { it["cityId"] == cityId }
        assertEquals(cityPoints.size, heat.heatMapLayer!!.options.data.size)
        assertEquals(cityPoints.map { it["centerLat"] }.toSet(), heat.heatMapLayer!!.options.data.map { it.latLng.latitude }.toSet())

        // The first fix centres the map on the driver; the count is of the hall orders near it.
        val none = heat.getString(R.string.heat_map_order_number, 0)
        AMapLocationClient.feed(31.2304, 121.4737)
        var nearShown = false
        TestSession.idleUntil {
            nearShown = nearShown || heat.viewModel.dropoffInfo.value?.latitude == 31.2304 && heat.viewModel.orderCount.value.let { it.isNotEmpty() && it != none }
            nearShown
        }
        assertEquals(31.2304, heat.aMap!!.cameraPosition.target.latitude, 1e-6)
        assertTrue("orders near the driver", nearShown)

        // Moved far away, the count follows the new centre. The page asked twice for the driver's
        // spot (as it centred and as the camera settled) and answers may come back in any order:
        // while a late one shows, the camera settles there again once the last question has
        // reached the server, until the far answer shows.
        val asked = { TestSession.server.routes.seen.count { it.path.endsWith("loadOrderCountWithLatLng") } }
        var askedAtMove = -1
        var farShown = false
        TestSession.idleUntil {
            farShown = farShown || heat.viewModel.orderCount.value == none
            if (!farShown && asked() > askedAtMove) {
                askedAtMove = asked()
                heat.aMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(22.3080, 113.9185)))
            }
            farShown
        }
        assertTrue("no orders near the new centre", farShown)
    }

    @Test
    fun aPickedSpotOpensTheRoutePageToIt() {
        val heat = openFromHome()
        AMapLocationClient.feed(31.2304, 121.4737)
        TestSession.idleUntil { heat.viewModel.driverInfo.value != null }

        // The spot under the settled camera is the destination.
        val spot = LatLng(31.2397, 121.4998)
        heat.aMap!!.moveCamera(CameraUpdateFactory.newLatLng(spot))
        TestSession.idleUntil { heat.viewModel.dropoffInfo.value?.latitude == spot.latitude }
        tap(heat.binding.infoBox)
        assertNotNull("the route page", started(AmapRouteActivity::class.java))
        val end = AmapNaviPage.getInstance().end.coordinate
        assertEquals(spot.latitude to spot.longitude, end.latitude to end.longitude)
    }

    @Test
    fun withoutLocationPermissionTheLocateButtonAsksAndARefusalLeavesTheMapWhereItIs() {
        val heat = openFromHome()
        AMapLocationClient.feed(31.2304, 121.4737)
        TestSession.idleUntil { heat.viewModel.driverInfo.value != null }
        val away = LatLng(31.1443, 121.8083)
        heat.aMap!!.moveCamera(CameraUpdateFactory.newLatLng(away))

        // Location taken away in the settings: the button explains why it asks, and the driver says no.
        shadowOf(app).denyPermissions(*LOCATION)
        tap(heat.binding.legendLayout)
        var rationale: DialogFragment? = null
        TestSession.idleUntil { rationale = heat.supportFragmentManager.findFragmentByTag("PermissionInterceptor") as DialogFragment?; rationale != null }
        (rationale!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(1000)
        assertEquals(away.latitude, heat.aMap!!.cameraPosition.target.latitude, 1e-6)

        // Allowed again, the button centres the map on the driver without asking.
        shadowOf(app).grantPermissions(*LOCATION)
        tap(heat.binding.legendLayout)
        TestSession.idleUntil { heat.aMap!!.cameraPosition.target.latitude != away.latitude }
        assertEquals(31.2304, heat.aMap!!.cameraPosition.target.latitude, 1e-6)
    }

    @Test
    fun theLocateButtonsExplanationAfterARotationStillSaysWhyItAsks() {
        val first = openControllerFromHome()
        TestSession.idleUntil { first.get().viewModel.driverInfo.value != null }
        shadowOf(app).denyPermissions(*LOCATION)
        tap(first.get().binding.legendLayout)
        TestSession.idleUntil { first.get().supportFragmentManager.findFragmentByTag("PermissionInterceptor") != null }

        // Turned while it asks: the page is built anew from its saved state, and its button asks
        // again with the reason.
        val saved = Bundle()
        first.saveInstanceState(saved).pause().stop().destroy()
        val page = Robolectric.buildActivity(HeatMapActivity::class.java, first.intent).setup(saved).get()
        idle(1000)
        tap(page.binding.legendLayout)
        var rationale: DialogFragment? = null
        TestSession.idleUntil { rationale = page.supportFragmentManager.findFragmentByTag("PermissionInterceptor") as DialogFragment?; rationale?.dialog?.isShowing == true }
        val message = rationale!!.dialog!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals(app.getString(R.string.common_permission_location_message), message.text.toString())
    }
}
