package com.vellara.driver.ui

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.model.DriverManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.LoginEndpoints
import standin.StandInServer
import java.time.Duration

/** The heat map opened from the home: the city's busy areas, and the orders near the map's centre. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HeatMapTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.shared()
        }
    }

    @After
    fun dropCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun heatMapHoldsTheCitysPointsAndTheOrderCountFollowsTheCamera() {
        val server = StandInServer.shared()
        val driver = server.state.driver(1001)!!
        DriverManager.token.value = server.state.issueToken(driver, DriverManager.deviceId.value)
        DriverManager.driverInfo.value = Gson().fromJson(
            Gson().toJson(LoginEndpoints.driverInfo(server.state, driver, driver.teams.first())), LoginBean.DriverInfo::class.java
        )
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO
        )
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The home opens the heat map once it knows the driver's city (getUserInfo).
        DriverManager.currentPort.value = driver.cityId
        val heat = Robolectric.buildActivity(HeatMapActivity::class.java).setup().get()

        // The city's points, for every vehicle type, make the heat layer.
        waitFor("the heat layer") { heat.heatMapLayer != null }
        val cityPoints = server.state.seed.heatPoints.filter { it["cityId"] == driver.cityId }
        assertEquals(cityPoints.size, heat.heatMapLayer!!.options.data.size)
        assertEquals(cityPoints.map { it["centerLat"] }.toSet(), heat.heatMapLayer!!.options.data.map { it.latLng.latitude }.toSet())

        // The first fix centres the map on the driver; the count is of the hall orders near it.
        AMapLocationClient.feed(31.2304, 121.4737)
        waitFor("the count near the driver") { heat.viewModel.orderCount.value.isNotEmpty() }
        val nearDriver = heat.viewModel.orderCount.value
        assertNotEquals(heat.getString(com.vellara.driver.R.string.heat_map_order_number, 0), nearDriver)

        // Moved far away, the count follows the new centre.
        heat.aMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(22.3080, 113.9185)))
        waitFor("the count far away") { heat.viewModel.orderCount.value != nearDriver }
        assertEquals(heat.getString(com.vellara.driver.R.string.heat_map_order_number, 0), heat.viewModel.orderCount.value)
    }
}
