package com.vellara.driver.ui

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.CommonHelper
import id.ss564.lib.slidingbutton.SlidingButton
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import standin.LoginEndpoints
import standin.OrderEndpoints
import standin.StandInServer
import java.time.Duration

/**
 * A driver's session on the stand-in: the app started from its launcher, driver 1201 (the order
 * tests' own) logged in with a fresh copy of a seed order assigned to them (changed by [edit], e.g.
 * its state), and the order's page opened as the app opens it.
 */
class OrderRun(seedOrderId: Long = 5001, edit: (MutableMap<String, Any?>) -> Unit = {}) {
    val server = StandInServer.shared()
    val driver = server.state.driver(1201)!!
    val order: MutableMap<String, Any?> = copy(server.state.seed.orders.first { (it["userOrderId"] as Number).toLong() == seedOrderId })
    val main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    init {
        val token = server.state.issueToken(driver, DriverManager.deviceId.value)
        DriverManager.token.value = token
        DriverManager.driverInfo.value = Gson().fromJson(
            Gson().toJson(LoginEndpoints.driverInfo(server.state, driver, driver.teams.first())), LoginBean.DriverInfo::class.java
        )
        synchronized(server.state) {
            // Orders earlier runs left in service are over, so each run's driver has just this one.
            server.state.ordersOf(driver).filter { it["orderStatus"] in OrderEndpoints.IN_SERVICE }.forEach { it["orderStatus"] = "PAYED" }
            order["userOrderId"] = server.state.nextId()
            order["driverOrderId"] = 0L
            OrderEndpoints.assign(server.state, order, driver)
            edit(order)
            server.state.orders.add(order)
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO
        )
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun copy(seed: Map<String, Any?>): MutableMap<String, Any?> =
        standin.gson.fromJson(standin.gson.toJson(seed), object : TypeToken<MutableMap<String, Any?>>() {}.type)

    val driverOrderId: Long get() = (order["driverOrderId"] as Number).toLong()

    val status: String get() = synchronized(server.state) { order["orderStatus"] as String }

    fun orderData(): DriverOrderBean.Data = synchronized(server.state) {
        Gson().fromJson(Gson().toJson(order), DriverOrderBean.Data::class.java)
    }

    /** Opens the order as the app does (CommonHelper.navigateToOrder) and returns the page it starts. */
    fun <T : Activity> open(type: Class<T>): ActivityController<T> {
        CommonHelper.navigateToOrder(main.get(), orderData(), "native", 0)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        check(intent.component?.className == type.name) { "opened ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Opens the order page the way navigateToOrder does for an order in service, whatever its state. */
    fun openProcessPage(): ActivityController<ProcessOrderActivity> {
        DriverManager.currentOrder = orderData()
        val intent = android.content.Intent(main.get(), ProcessOrderActivity::class.java)
            .putExtra("bundle", android.os.Bundle().apply {
                putLong("driverOrderId", driverOrderId)
                putString("pageSource", "native")
            })
        return Robolectric.buildActivity(ProcessOrderActivity::class.java, intent).setup()
    }

    /** Puts the driver's location fix where the app's location recording would. */
    fun locate(latitude: Double, longitude: Double) {
        LocationRecordManager.getInstance().currlocation.value = LocationBean().apply {
            this.latitude = latitude.toString()
            this.longitude = longitude.toString()
        }
        idle()
    }

    /**
     * Taps a view as a driver would after a pause: the app's buttons refuse a tap within 500 ms
     * (wall clock) of the last accepted one (ClickDebounce), whichever test made it.
     */
    fun click(view: android.view.View) {
        pause()
        view.performClick()
        idle()
    }

    /**
     * Slides a slide button to its end as a driver's finger does, after the same pause as [click]:
     * brought into view, touched at its thumb, dragged to the end and let go, through the page's
     * window, so a slider that is covered or off the page is not reached. Waits out the snap.
     */
    fun slide(button: SlidingButton) {
        pause()
        button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
        idle()
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + button.height / 2f, 0)
            .also { button.rootView.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, button.startX + button.thumbWidth / 2)
        touch(MotionEvent.ACTION_MOVE, button.endX + button.thumbWidth)
        touch(MotionEvent.ACTION_UP, button.endX + button.thumbWidth)
        do shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) while (button.animator.isRunning)
        idle()
    }

    /** Waits out the 500 ms in which the app's buttons (and the bill's slide) refuse a tap. */
    fun pause() {
        while (System.currentTimeMillis() - ClickDebounce.lastClickTime < 500) Thread.sleep(10)
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun next(activity: FragmentActivity, viewModel: com.vellara.driver.viewmodel.DriverOrderViewModel) {
        viewModel.gotoNextStep(activity)
        idle()
    }
}
