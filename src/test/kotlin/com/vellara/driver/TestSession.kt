package com.vellara.driver

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import app.ui.binding.AbstractTeamEnterBinding
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.model.DriverManager
import com.vellara.driver.viewmodel.VerificationViewModel
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import android.animation.ValueAnimator
import standin.Driver
import standin.StandInServer

/**
 * The shared fixture "the app started with a driver logged in": the LAUNCHER activity starts (the
 * privacy terms agreed before), the driver logs in by SMS code through the app's own login calls
 * (VerificationViewModel → saasSmsVerify → user/login → LoginCallback, which stores the session in
 * DriverManager's DataStore keys) and the launcher activity turns to the home. Call [server] from @BeforeClass (the server setting must be
 * there before MainApplication starts) and [end] from @After.
 */
object TestSession {

    val server: StandInServer get() = StandInServer.shared()

    @JvmStatic
    fun server() {
        StandInServer.shared()
    }

    /** The stand-in's driver with this phone number. */
    fun driver(phone: String, areaCode: String = "86"): Driver = server.state.driver(areaCode, phone)!!

    /** Logs the driver in through the app's login calls, as the code screen does once 4 digits are typed. */
    fun logIn(phone: String = "13800000001", areaCode: String = "86") {
        DriverManager.areaCode.value = areaCode
        DriverManager.phoneNumber.value = phone
        DriverManager.loginMethod.value = LoginMethod.VerificationCode
        val viewModel = VerificationViewModel(RuntimeEnvironment.getApplication())
        viewModel.resendSms(null)
        idleUntil { synchronized(server.state) { server.state.smsCodes["$areaCode-$phone"] } != null }
        val code = synchronized(server.state) { server.state.smsCodes["$areaCode-$phone"]!!.first }
        viewModel.setInputText(code)
        viewModel.setActionState(true)
        idleUntil { DriverManager.loginState.value == true || viewModel.statusHolder != null }
        // A driver of several vehicle teams picks one in the dialog: the first, checked already.
        viewModel.statusHolder?.let { (it.binding as AbstractTeamEnterBinding).enterButton.performClick() }
        idleUntil { DriverManager.loginState.value == true }
        check(DriverManager.loginState.value == true) { "the driver $phone could not log in" }
    }

    /** Starts the activity of the launcher intent, logs the driver in; returns the controller. */
    fun start(phone: String = "13800000001", areaCode: String = "86"): ActivityController<Activity> {
        agreePrivacy()
        // The home's RippleButton runs an endless animator; under Robolectric its frames would
        // keep the main looper busy for ever, so animators end at once, as with animations off.
        ValueAnimator.setDurationScale(0f)
        // Frames come as the clock moves, one each 16 ms, as on a device: the home's banner sets
        // its height on every layout, which asks for the next layout pass.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = StartTest.launch()
        started = controller
        logIn(phone, areaCode)
        return controller
    }

    /** The launcher activity [start] opened: [end] closes it, so its screens ask the server nothing more. */
    private var started: ActivityController<Activity>? = null

    /** The privacy terms were agreed at an earlier start. */
    fun agreePrivacy() {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
            .edit().putString("privacyPolicy", "agree").commit()
    }

    /** The back key pressed and let go on a shown dialog, as the device sends it. */
    fun pressBack(dialog: Dialog) {
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) dialog.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    }

    /** Runs the main looper, a frame at a time, until the condition holds (30 s at most: a loaded machine is slow). */
    fun idleUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        runUntil(timeoutMs, Duration.ofMillis(16), condition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /**
     * Runs the main looper until the condition holds and fails, naming [what], after [timeoutMs] of
     * real time. The app's clock moves [frame] a round: zero runs only what is due now.
     */
    fun waitFor(what: String, timeoutMs: Long = 30_000, frame: Duration = Duration.ZERO, condition: () -> Boolean) =
        check(runUntil(timeoutMs, frame, condition)) { "timed out waiting for $what" }

    /** Runs the main looper, [frame] a round, until the condition holds (true) or [timeoutMs] of real time pass (false). */
    private fun runUntil(timeoutMs: Long, frame: Duration, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() >= end) return false
            shadowOf(Looper.getMainLooper()).idleFor(frame)
            Thread.sleep(10)
        }
        return true
    }

    /**
     * After each test: closes the screens [start] opened, logs out as the app does
     * (DriverManager.reset clears the session and its DataStore, which outlives the test's
     * application) and takes the crash handler off.
     */
    fun end() {
        started?.close()
        started = null
        DriverManager.reset()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}

/**
 * A test class of the app against the stand-in: the server setting names the stand-in before
 * MainApplication starts, and each test ends with [TestSession.end].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestSession.server()
    }

    @After
    fun end() = TestSession.end()
}
