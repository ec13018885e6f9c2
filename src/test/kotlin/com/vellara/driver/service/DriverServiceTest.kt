/*
 * Runs the app from launch with driver 1140 logged in, under Robolectric and against
 * StandInServer, and checks the background services and what their server traffic leads to. start
 * grants permissions, enables GPS, logs in and then brings the home to the front; after each step
 * runStartedServices acts as Android, creating, starting and destroying the services the app asked
 * for. play posts to the server's own paths to act as passenger or dispatcher, and hallOrder and
 * assignedOrder use it to create orders. fetched and heartbeats read the server's log of requests.
 * The @After method tears everything down and resets this driver's orders and online flag for the
 * next test.
 */
package com.vellara.driver.service

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.location.LocationManager
import android.view.WindowManager
import android.widget.TextView
import app.player.ExoPlayerUtil
import com.amap.api.location.AMapLocationClient
import com.iflytek.cloud.SpeechSynthesizer
import com.vellara.driver.AppTest
import com.vellara.driver.R
import com.vellara.driver.TestSession
import com.vellara.driver.TestSession.idleUntil
import com.vellara.driver.ui.ProcessOrderActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import standin.OrderEndpoints
import standin.ServiceEndpoints
import org.robolectric.android.controller.ServiceController as RoboServiceController

/**
 * The background driver service, from the app's start with a driver logged in, against the
 * stand-in: the services it starts, the heartbeat and what its answers bring.
 */
class DriverServiceTest : AppTest() {

    companion object {
        /** Driver 1140, whose heartbeats come every second (stubs/server/data.json). */
        const val PHONE = "13800001140"
        /**
         * Sent in the assignment body, so it has to match the driver that PHONE logs in as.
         */
        const val DRIVER_ID = 1140L
    }

    /**
     * Re-read on each use, as is TestSession.server below.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestSession.server
    private val services = HashMap<String, RoboServiceController<out Service>>()
    /**
     * Set only by start(), so teardown checks isInitialized for a test that failed earlier.
     */
    private lateinit var main: ActivityController<Activity>
    /**
     * Only the recording test builds the order page itself.
     */
    private var page: ActivityController<ProcessOrderActivity>? = null

    @After
    fun stopScreensAndServices() {
        // Services go first, then the order page, then the home.
        services.values.forEach { it.destroy() }
        page?.pause()?.stop()?.destroy()
        if (::main.isInitialized) main.pause().stop().destroy()
        // Under the server's lock, every order of this driver still in service is marked PAYED and
        // the driver goes offline, so the next test does not begin with a running order.
        synchronized(server.state) {
            server.state.ordersOf(TestSession.driver(PHONE)).filter { it["orderStatus"] in OrderEndpoints.IN_SERVICE }
                .forEach { it["orderStatus"] = "PAYED" }
            TestSession.driver(PHONE).online = false
        }
    }

    /** The driver's phone has GPS on and the app holds its permissions; the driver logs in. */
    private fun start() {
        // Location, background location, recording and notifications are granted so that the
        // services do not stop at a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        ShadowSettings.setCanDrawOverlays(true)
        main = TestSession.start(PHONE)
        // Android runs the services asked for at login (the SDK's start stops the location
        // service again), then those the home asks for when it comes back.
        runStartedServices()
        // The code screen, where the driver logged in, closes: the home comes back to the front.
        main.pause().resume()
        runStartedServices()
        // The first position is fed only after the services run, so the location service is
        // already listening for it.
        AMapLocationClient.feed(31.2304, 121.4737)
    }

    /** Android's part: creates and starts each service the app asked for, and ends those it stopped. */
    @Suppress("UNCHECKED_CAST")
    private fun runStartedServices() {
        // Drains the queue of start requests: getOrPut creates each service class only once, and a
        // later intent for the same class only sends another start command.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
                .withIntent(intent).startCommand(0, 1)
        }
        // Stop requests are handled after the starts; removing the entry means a later start
        // creates the service again.
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
    }

    /** Plays the passenger or dispatcher through the stand-in's own paths; answers the data. */
    private fun play(path: String, body: String): Map<*, *>? {
        // A plain OkHttpClient carries none of the app's interceptors, headers or cookies.
        val request = Request.Builder().url(server.url + path).post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            val answer = standin.gson.fromJson(it.body!!.string(), Map::class.java)
            // The code is compared as 200L, so the parsed value has to be a Long for the call to
            // pass.
            assertEquals(200L, answer["code"])
            // Returns null when the answer has no data; callers use `!!`.
            return answer["data"] as Map<*, *>?
        }
    }

    /** A copy of the seed's realtime taxi order (5002) put in the hall; answers its userOrderId. */
    private fun hallOrder(): Long {
        // The seed's ids are Longs, so it is compared with 5002L; both ids are removed so that the
        // server gives the copy new ones.
        val seed = server.state.seed.orders.first { it["userOrderId"] == 5002L }
        val body = standin.gson.toJson(seed.filterKeys { it != "userOrderId" && it != "driverOrderId" })
        // Read as Number and converted, whatever numeric type the parsed JSON holds.
        return (play("standin/hall/put", body)!!["userOrderId"] as Number).toLong()
    }

    /** A hall order assigned to the driver; answers its driverOrderId. */
    private fun assignedOrder(relay: Boolean = false): Long =
        (play("standin/order/assign", """{"userOrderId": ${hallOrder()}, "driverId": $DRIVER_ID, "relay": $relay}""")!!["driverOrderId"] as Number).toLong()

    /**
     * Counts every heartbeat in the server's log since it started, so callers compare the count
     * with 0 or with an earlier count.
     */
    private fun heartbeats() = server.routes.seen.count { it.path.endsWith("heartbeat/heartbeatLog") }

    /**
     * A GET under /media/ whose path contains the prompt's name shows that the app downloaded that
     * audio prompt.
     */
    private fun fetched(prompt: String) = server.routes.seen.any { it.method == "GET" && it.path.startsWith("/media/") && it.path.contains(prompt) }

    @Test
    fun loggedInDriverRunsTheServicesAndHeartbeatsCarryTheFixes() {
        start()

        // Both services were created from the intents that runStartedServices handled.
        assertTrue(services.keys.containsAll(listOf(DriverService::class.java.name, LocationService::class.java.name)))
        val notification = shadowOf(services[DriverService::class.java.name]!!.get()).lastForegroundNotification
        assertEquals("vellara_driverService", notification.channelId)
        assertNotNull(shadowOf(services[LocationService::class.java.name]!!.get()).lastForegroundNotification)

        AMapLocationClient.feed(31.2401, 121.4998)
        // The heartbeat carries the new position; the server keeps it as strings, "31.2401" and
        // "121.4998".
        idleUntil { TestSession.driver(PHONE).latitude == "31.2401" }
        assertEquals("31.2401", TestSession.driver(PHONE).latitude)
        assertEquals("121.4998", TestSession.driver(PHONE).longitude)
    }

    @Test
    fun orderAssignedOnTheStandInOpensItsProcessPage() {
        start()
        // Waiting for a first heartbeat means the order is assigned while the service is already
        // running.
        idleUntil { heartbeats() > 0 }

        val driverOrderId = assignedOrder()
        // peek leaves the intent in the queue, so the next line can still take it.
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ProcessOrderActivity::class.java.name }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ProcessOrderActivity::class.java.name, opened?.component?.className)
        assertEquals(driverOrderId, opened!!.getBundleExtra("bundle")!!.getLong("driverOrderId"))
    }

    @Test
    fun newHallOrderNotifiesTheDriverInTheBackground() {
        // Set online before launch so that a new hall order is meant for this driver.
        TestSession.driver(PHONE).online = true
        start()
        // Pausing and stopping the home puts the app in the background, where the new order shows
        // as a notification.
        main.pause().stop()

        hallOrder()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.any { it.channelId == "new_order_channel" } }
        val notification = notifications.allNotifications.first { it.channelId == "new_order_channel" }
        assertEquals(app.getString(R.string.new_order_notification_title), shadowOf(notification).contentTitle)
        idleUntil { fetched("ThereAreNewOrdersInTheOrderGrabbingHall") }
        assertTrue("the new-order prompt is fetched from the stand-in", fetched("ThereAreNewOrdersInTheOrderGrabbingHall"))
    }

    @Test
    @Config(qualifiers = "zh-rCN") // the zh prompt, which no other run put in the download cache
    fun newOrderPromptThatFailsToLoadIsSkippedNotReplayedForEver() {
        val prompt = "ThereAreNewOrdersInTheOrderGrabbingHall-zh.mp3"
        // The server will not serve this file; finally removes it again, even when an assertion
        // fails, so other tests can still load it.
        ServiceEndpoints.missingPrompts.add(prompt)
        try {
            TestSession.driver(PHONE).online = true
            start()
            main.pause().stop()

            hallOrder()
            idleUntil { fetched(prompt) }
            // The tenant's prompt played first; the failing second one ends the list.
            idleUntil { ExoPlayerUtil.player == null }
            // The message states the expected result: the player is released after the failure
            // rather than returning to the first prompt.
            assertNull("the player is released, not sent back to the first prompt", ExoPlayerUtil.player)
            assertFalse(ExoPlayerUtil.isSpeaking)
        } finally {
            ServiceEndpoints.missingPrompts.remove(prompt)
        }
    }

    @Test
    fun passengerCancelShowsTheCancelDialog() {
        start()
        val driverOrderId = assignedOrder()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ProcessOrderActivity::class.java.name }

        // The cancel comes through the server path, as it would from the passenger.
        play("standin/order/cancel", """{"driverOrderId": $driverOrderId}""")
        val text = app.getString(R.string.main_order_canceled_other)
        // Matched on the dialog's content text and on the dialog still showing.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.content)?.text == text } }
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.content)?.text == text })
        idleUntil { fetched("TheOrderHasBeenCanceled") }
        assertTrue(fetched("TheOrderHasBeenCanceled"))
    }

    @Test
    fun relayOrderPlaysItsPrompt() {
        start()
        // relay = true is passed on to the server's assign path.
        assignedOrder(relay = true)
        idleUntil { fetched("RelayOrderReceived") }
        assertTrue(fetched("RelayOrderReceived"))
    }

    @Test
    fun passengerMessageNotifies() {
        start()
        val driverOrderId = assignedOrder()
        // The message's title and content are the strings that the notification checks below look
        // for.
        play("standin/message", """{"driverOrderId": $driverOrderId, "title": "Passenger", "content": "I am at gate 2"}""")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil { notifications.allNotifications.any { shadowOf(it).contentText == "I am at gate 2" } }
        assertTrue(notifications.allNotifications.any { shadowOf(it).contentTitle == "Passenger" && shadowOf(it).contentText == "I am at gate 2" })
    }

    @Test
    fun recordingOfAnOrderIsUploadedAndAFailedUploadIsSentAgain() {
        start()
        val driverOrderId = assignedOrder()
        // The driver is already at the pick-up: the page starts recording.
        synchronized(server.state) { server.state.order(driverOrderId)!!["orderStatus"] = "ARRIVE" }
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ProcessOrderActivity::class.java.name }
        // setup takes the page that the service opened through create, start and resume, which
        // starts its recording.
        page = Robolectric.buildActivity(ProcessOrderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The page asks for AudioRecordService; runStartedServices then creates and starts it.
        idleUntil { shadowOf(app).peekNextStartedService()?.component?.className == AudioRecordService::class.java.name }
        runStartedServices()
        // The microphone's sound: under Robolectric the recorder writes nothing to the file it was given.
        val file = AudioRecordManager::class.java.getDeclaredField("recordFile").apply { isAccessible = true }
            .get(AudioRecordManager.getInstance()) as java.io.File
        // A byte pattern that is easy to tell apart: byte i is i.toByte(), so index 200 holds -56,
        // and any change in the uploaded copy fails assertArrayEquals.
        val sound = ByteArray(4096) { it.toByte() }
        file.writeBytes(sound)

        play("standin/order/cancel", """{"driverOrderId": $driverOrderId}""")
        // generateSequence takes stop requests off the queue until the recorder's appears, so
        // runStartedServices never sees it, and the service is destroyed by hand below.
        idleUntil { generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == AudioRecordService::class.java.name } }
        // The port is kept so that the server comes back where the app's base URL still points.
        val port = java.net.URI(server.url).port
        server.stop() // the phone has no network when the recording stops
        try {
            // Destroying the service ends the recording and starts the upload while the server is
            // down.
            services.remove(AudioRecordService::class.java.name)!!.destroy()
            idleUntil { ShadowLog.getLogsForTag("AudioRecordManager").any { it.msg.startsWith("upload $file failed") } }
            // The failed upload leaves the file in place for a later attempt.
            assertTrue(file.exists())
        } finally {
            // The server restarts in finally, so a failed assertion does not leave it down for
            // other tests.
            server.start(port)
        }
        idleUntil { synchronized(server.state) { server.state.audioUploads[driverOrderId] } != null }
        // single() requires exactly one upload for this order, and it must match the bytes
        // written.
        assertArrayEquals(sound, synchronized(server.state) { server.state.audioUploads[driverOrderId]!!.single() })
        // After the second, successful upload the file is deleted.
        idleUntil { !file.exists() }
        assertFalse(file.exists())
    }

    @Test
    fun floatingWindowShowsInTheBackgroundAndGoesOnReturn() {
        start()
        assignedOrder()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ProcessOrderActivity::class.java.name }
        // Lists the views currently added through the window manager.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))

        // Sending the home to the background with an order open brings up the floating window.
        main.pause().stop()
        val window = ServiceController.floatingWindow
        assertNotNull(window)
        assertTrue(window!!.isAttached)
        assertTrue(windows.views.contains(window.contentView))
        assertNotNull("the order heartbeat runs every 2 minutes", ServiceController.refreshTimer)
        assertTrue(SpeechSynthesizer.spokenTexts().contains(app.getString(R.string.keep_foreground)))

        // Back in the foreground, the window and the timer are cleared.
        main.start().resume()
        assertNull(ServiceController.floatingWindow)
        assertNull(ServiceController.refreshTimer)
        // Compared by identity, so an equal but different view would still pass.
        assertTrue(windows.views.none { it === window.contentView })
    }
}
